/*
 * Handles the reply to the call report that AdvMineStudentActivity.callPhone sends; the owner
 * listener goes to HttpCallback, and the reply body is ignored.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine;

import app.network.config.BaseResponse;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class CallLogCallback extends HttpCallback<BaseResponse> {

    public final AdvMineStudentActivity activity;

    public CallLogCallback(AdvMineStudentActivity activity, OnHttpListener owner) {
        super(owner);
        this.activity = activity;
    }

    // The response is not used
    @Override
    public void onSucceed(BaseResponse baseResponse) {

    }
}
