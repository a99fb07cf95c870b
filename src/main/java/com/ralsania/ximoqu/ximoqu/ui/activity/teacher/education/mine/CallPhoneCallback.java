/*
 * Callback for the request that reports a phone call from EduCampusStudentActivity; it keeps that
 * activity, hands the listener to HttpCallback and leaves the success response unused.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine;

import app.network.config.BaseResponse;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class CallPhoneCallback extends HttpCallback<BaseResponse> {
    public final EduCampusStudentActivity activity;

    public CallPhoneCallback(EduCampusStudentActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onSucceed(BaseResponse result) {

    }
}
