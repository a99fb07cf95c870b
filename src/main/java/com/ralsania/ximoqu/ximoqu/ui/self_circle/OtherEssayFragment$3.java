package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import android.app.Activity;

import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.data.AwardBaseBean;
import com.ralsania.ximoqu.ximoqu.data.MyHomePageBean;

class OtherEssayFragment$3 extends BaseSubscriber<AwardBaseBean> {
    final OtherEssayFragment fragment;

    final MyHomePageBean bean;

    final int position;

    OtherEssayFragment$3(OtherEssayFragment fragment, Activity activity, boolean isFlag, MyHomePageBean myHomePageBean, int position) {
        super(activity,isFlag);
        this.fragment = fragment;
        this.bean = myHomePageBean;
        this.position = position;
    }

    @Override
    public void onSuccess(AwardBaseBean awardBaseBean) {
        if (awardBaseBean.getError_code() == 0) {
            // is_add of 1 means the like earned a coin reward, and the amount is shown.
            if (1 == awardBaseBean.getIs_add()) {
                fragment.showToast("点赞成功！奖励习币：" + awardBaseBean.getXibi_num());
            } else {
                fragment.showToast("点赞成功！");
            }

            // The local state and count are updated only after server success, so a failed request
            // leaves the row as it was.
            bean.setIs_praise(1);

            // Incremented locally instead of reloading. For example, 4 becomes 5 and only this row
            // is redrawn.
            bean.setPost_praise((bean.getPost_praise() + 1));
            fragment.adapter.notifyItemChanged(position);
        } else {
            fragment.showToast("点赞失败");
        }
    }
}
