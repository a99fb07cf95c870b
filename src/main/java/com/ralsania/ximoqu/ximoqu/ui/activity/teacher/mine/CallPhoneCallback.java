/*
 * Handles the response to the call notice that TeaMineStudentActivity posts after dialing a
 * student, keeping that activity in a field and passing the listener to HttpCallback.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import app.network.config.BaseResponse;

public class CallPhoneCallback extends HttpCallback<BaseResponse> {
    public final TeaMineStudentActivity activity;

    public CallPhoneCallback(TeaMineStudentActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseResponse baseResponse) {
    }
}
