/*
 * Handles the reply to a request whose result is ignored: a success does nothing, and other events
 * keep HttpCallback's inherited behavior.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import com.hjq.http.listener.HttpCallback;
import app.network.config.BaseResponse;

public class IgnoreResultCallback extends HttpCallback<BaseResponse> {

    public IgnoreResultCallback(TeaRenewActivity activity) {
        super(activity);
    }

    @Override
    public void onSucceed(BaseResponse result) {
        // 忽略结果，不做任何提示
    }
}
