package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.education.mine;

import app.network.config.BaseResponse;

import d.m.d.m.a_2;
import d.m.d.m.e_2;

public class CallPhoneCallback extends a_2<BaseResponse> {
    public final EduCampusStudentActivity activity;

    public CallPhoneCallback(EduCampusStudentActivity activity, e_2 listener) {
        super(listener);
        this.activity = activity;
    }

    /**
     * The result is ignored. The number has already been dialled before this report request is
     * sent.
     */
    @Override
    public void O(BaseResponse result) {

    }
}
