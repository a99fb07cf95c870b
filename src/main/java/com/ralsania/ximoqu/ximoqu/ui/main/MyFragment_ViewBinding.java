package com.ralsania.ximoqu.ximoqu.ui.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

/**
 * Binds MyFragment's four fields and nine click views, all routed to onViewClicked(View).
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  private View settingView;

  private View messageView;

  private View collectView;

  private View mainView;

  private View liveHistoryView;

  private View xiMoneyView;

  private View helpView;

  private View aboutXiView;

  private View feedbackView;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or of another type, naming the field in the
    // message.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserJoinDay = Utils.findRequiredViewAsType(source, R.id.tv_user_join_day, "field 'tvUserJoinDay'", TextView.class);
    target.tvMyXiMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_my_xi_money_num, "field 'tvMyXiMoneyNum'", TextView.class);
    // Click-only views are kept in fields solely so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    settingView = view;
    // Each view gets its own listener instance; all pass the clicked view on, and onViewClicked
    // tells them apart by id.
    view.setOnClickListener(new MyFragment_ViewBinding$1(this, target));
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
    messageView = view;
    view.setOnClickListener(new MyFragment_ViewBinding$2(this, target));
    view = Utils.findRequiredView(source, R.id.tv_my_collect, "method 'onViewClicked'");
    collectView = view;
    view.setOnClickListener(new MyFragment_ViewBinding$3(this, target));
    view = Utils.findRequiredView(source, R.id.tv_my_main, "method 'onViewClicked'");
    mainView = view;
    view.setOnClickListener(new MyFragment_ViewBinding$4(this, target));
    view = Utils.findRequiredView(source, R.id.tv_my_live_history, "method 'onViewClicked'");
    liveHistoryView = view;
    view.setOnClickListener(new MyFragment_ViewBinding$5(this, target));
    view = Utils.findRequiredView(source, R.id.rl_my_xi_money, "method 'onViewClicked'");
    xiMoneyView = view;
    view.setOnClickListener(new MyFragment_ViewBinding$6(this, target));
    view = Utils.findRequiredView(source, R.id.rl_my_help, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new MyFragment_ViewBinding$7(this, target));
    view = Utils.findRequiredView(source, R.id.rl_my_about_xi, "method 'onViewClicked'");
    aboutXiView = view;
    view.setOnClickListener(new MyFragment_ViewBinding$8(this, target));
    view = Utils.findRequiredView(source, R.id.rl_my_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new MyFragment_ViewBinding$9(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the fragment holds no views after its view is destroyed.
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserJoinDay = null;
    target.tvMyXiMoneyNum = null;

    // Listeners are cleared because each holds the fragment and would keep it reachable from the
    // views.
    settingView.setOnClickListener(null);
    settingView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    mainView.setOnClickListener(null);
    mainView = null;
    liveHistoryView.setOnClickListener(null);
    liveHistoryView = null;
    xiMoneyView.setOnClickListener(null);
    xiMoneyView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    aboutXiView.setOnClickListener(null);
    aboutXiView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;

    // Clearing target last makes any later unbind call fail at the check above.
    this.target = null;
  }
}
