package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import app.network.config.BaseResponse;
import d.m.d.m.a_2;
import d.m.d.m.e_2;

/**
 * 通话接口回调,不需要结果
 */
public class EmptyResultCallback extends a_2<BaseResponse> {


    private final TeaCourseListActivity activity;

    public EmptyResultCallback(TeaCourseListActivity activity, e_2 owner) {
        super(owner);
        this.activity = activity;
    }

    /**
     * The response is ignored, because the call record request needs no result.
     */
    @Override
    public void O(BaseResponse baseResponse) {

    }
}
