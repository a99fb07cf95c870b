package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import android.app.Activity;

import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;

class OtherEssayFragment$5 extends BaseSubscriber<BaseBean> {
    final OtherEssayFragment fragment;

    final int position;

    OtherEssayFragment$5(OtherEssayFragment fragment, Activity activity, boolean isF, int position) {
        super(activity,isF);
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (baseBean.getError_code() == 0) {
            fragment.showToast("删除成功");
            // The stored position is used as is. If rows shifted during the request, a different
            // row could be removed.
            fragment.adapter.removeAt(position);
            // A full rebind follows removeAt so positions below the removed row are refreshed.
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
