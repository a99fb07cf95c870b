package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine;

import app.network.config.BaseResponse;
import d.m.d.m.a_2;
import d.m.d.m.e_2;

/**
 * Handles the response to the request sent after a phone call.
 */
public class CallLogCallback extends a_2<BaseResponse> {

    public final AdvMineStudentActivity activity;

    /**
     * AdvMineStudentActivity passes itself as both arguments.
     */
    public CallLogCallback(AdvMineStudentActivity activity, e_2 owner) {
        super(owner);
        this.activity = activity;
    }

    // The response is not used
    @Override
    public void O(BaseResponse baseResponse) {

    }
}
