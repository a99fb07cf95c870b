package com.ralsania.ximoqu.ximoqu.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.MyMessageDetailBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

/**
 * Fills the profile views from the my-message response for MyFragment.
 */
class MyFragment$1 extends BaseSubscriber<MyMessageDetailBean> {
  final MyFragment fragment;

  MyFragment$1(MyFragment fragment, Activity activity, boolean showLoading) {
    super(activity, showLoading);
    this.fragment = fragment;
  }

  @Override
  @SuppressLint("SetTextI18n")
  public void onSuccess(MyMessageDetailBean data) {
    // Only an error_code of 0 updates the views; any other code leaves the current text as it is.
    if (data.getError_code() == 0) {
      GlideUtils.loadCircleImagePlaceholder(this.fragment.getActivity(), data.getUser().getHead_img(), this.fragment.ivUserIcon, R.mipmap.message_load_icon);
      this.fragment.tvUserName.setText(data.getUser().getUser_name());
      // reg_time is placed between the two fixed strings, so a value of 12 shows "已加入青禾12天".
      this.fragment.tvUserJoinDay.setText("已加入青禾" + data.getUser().getReg_time() + "天");
      // String.valueOf turns the money value into text for the view.
      this.fragment.tvMyXiMoneyNum.setText(String.valueOf(data.getUser().getMoney()));
    }
  }
}
