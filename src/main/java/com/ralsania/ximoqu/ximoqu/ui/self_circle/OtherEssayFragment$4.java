package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import android.app.Activity;

import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.MyHomePageBean;

class OtherEssayFragment$4 extends BaseSubscriber<BaseBean> {
    final OtherEssayFragment fragment;

    final MyHomePageBean bean;

    final int position;
    OtherEssayFragment$4(OtherEssayFragment fragment, Activity activity, boolean isProgress, MyHomePageBean myHomePageBean, int position) {
        super(activity,isProgress);
        this.fragment = fragment;
        this.bean = myHomePageBean;
        this.position = position;
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (baseBean.getError_code() == 0) {
            fragment.showToast("取消点赞成功");
            // Mirrors the like path: the flag is cleared and the count drops by one, 5 to 4, on
            // success only.
            bean.setIs_praise(0);
            bean.setPost_praise((bean.getPost_praise() - 1));
            fragment.adapter.notifyItemChanged(position);
        } else {
            fragment.showToast("取消点赞失败");
        }
    }
}
