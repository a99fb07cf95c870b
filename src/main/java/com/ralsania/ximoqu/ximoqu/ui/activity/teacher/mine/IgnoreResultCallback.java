package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import d.m.d.m.a_2;
import app.network.config.BaseResponse;

/**
 * Used for requests whose reply needs no reaction; success shows nothing.
 */
public class IgnoreResultCallback extends a_2<BaseResponse> {

    public IgnoreResultCallback(TeaRenewActivity activity) {
        super(activity);
    }

    @Override
    public void O(BaseResponse result) {
        // 忽略结果，不做任何提示
    }
}
