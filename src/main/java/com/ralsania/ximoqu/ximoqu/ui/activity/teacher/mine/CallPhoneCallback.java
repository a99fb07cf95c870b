package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import d.m.d.m.a_2;
import d.m.d.m.e_2;

import app.network.config.BaseResponse;

/**
 * Callback for the call notice request. The response is never read, and activity is only stored.
 */
public class CallPhoneCallback extends a_2<BaseResponse> {
    public final TeaMineStudentActivity activity;

    public CallPhoneCallback(TeaMineStudentActivity activity, e_2 listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void O(BaseResponse baseResponse) {
    }
}
