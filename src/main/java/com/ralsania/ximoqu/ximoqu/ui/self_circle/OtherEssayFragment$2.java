package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralsania.ximoqu.ximoqu.data.MyHomePageBean;
import com.ralsania.ximoqu.ximoqu.ui.group.GroupShareDialogFragment;
import com.ralsania.ximoqu.ximoqu.utils.ShareUtil;

class OtherEssayFragment$2 implements GroupShareDialogFragment.sharelickListener {
    final OtherEssayFragment fragment;

    final MyHomePageBean bean;

    OtherEssayFragment$2(OtherEssayFragment fragment, MyHomePageBean myHomePageBean) {
        this.fragment = fragment;
        this.bean = myHomePageBean;
    }

    @Override
    public void clickCallBack(String platform_name) {
        // Only "weixin" and "pengyouquan" are handled; any other platform name does nothing.
        if (!TextUtils.isEmpty(platform_name)) {
            if ("weixin".equals(platform_name)) {
                // The post text alone is shared, with no image or link.
                ShareUtil.shareText(fragment.getActivity(), SHARE_MEDIA.WEIXIN, bean.getPost_content(), new OtherEssayFragment$2$1(this));

            } else if ("pengyouquan".equals(platform_name)) {
                ShareUtil.shareText(fragment.getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, bean.getPost_content(), new OtherEssayFragment$2$2(this));
            }
        }
    }
}
