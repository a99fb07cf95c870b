/*
 * Connects a MyFragment to its inflated layout. The constructor looks up the four profile views
 * into the fragment's fields, then finds nine clickable rows and gives each its own debounced
 * listener class. Every one of those classes passes the clicked view to the fragment's
 * onViewClicked, which tells them apart by id. Each clickable view is also stored here so that
 * unbind can remove its listener; unbind then clears target, so a second call throws.
 */
package com.ralsania.ximoqu.ximoqu.ui.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  protected T target;

  /**
   * This and the eight fields below hold the clickable views only so that unbind can reach them.
   */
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
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type, so a mismatched layout fails at bind time rather than on first use.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserJoinDay = Utils.findRequiredViewAsType(source, R.id.tv_user_join_day, "field 'tvUserJoinDay'", TextView.class);
    target.tvMyXiMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_my_xi_money_num, "field 'tvMyXiMoneyNum'", TextView.class);
    // The same pattern repeats for each id: find the view, remember it for unbind, and attach a
    // listener that passes the view on. The order of lookups does not matter, since MyFragment
    // routes each click by the view's id.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new TvSettingClick(this, target));
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
    messageView = view;
    view.setOnClickListener(new RlMessageClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_my_collect, "method 'onViewClicked'");
    collectView = view;
    view.setOnClickListener(new TvMyCollectClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_my_main, "method 'onViewClicked'");
    mainView = view;
    view.setOnClickListener(new TvMyMainClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_my_live_history, "method 'onViewClicked'");
    liveHistoryView = view;
    view.setOnClickListener(new TvMyLiveHistoryClick(this, target));
    view = Utils.findRequiredView(source, R.id.rl_my_xi_money, "method 'onViewClicked'");
    xiMoneyView = view;
    view.setOnClickListener(new RlMyXiMoneyClick(this, target));
    view = Utils.findRequiredView(source, R.id.rl_my_help, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new RlMyHelpClick(this, target));
    view = Utils.findRequiredView(source, R.id.rl_my_about_xi, "method 'onViewClicked'");
    aboutXiView = view;
    view.setOnClickListener(new RlMyAboutXiClick(this, target));
    view = Utils.findRequiredView(source, R.id.rl_my_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new RlMyFeedbackClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, because after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserJoinDay = null;
    target.tvMyXiMoneyNum = null;

    // Listeners are removed before the references are dropped, so the views no longer call into a
    // fragment whose view fields are now null.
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

    this.target = null;
  }

  /**
   * Debounced listener for tv_setting. DebouncingOnClickListener lets doClick run for the first of
   * several rapid clicks and drops the rest until it re-enables.
   */
  static class TvSettingClick extends DebouncingOnClickListener {
    final MyFragment_ViewBinding binding;
    final MyFragment target;

    TvSettingClick(MyFragment_ViewBinding binding, MyFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards rl_message clicks, which MyFragment handles the same way as tv_setting.
   */
  static class RlMessageClick extends DebouncingOnClickListener {
    final MyFragment_ViewBinding binding;
    final MyFragment target;

    RlMessageClick(MyFragment_ViewBinding binding, MyFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards tv_my_collect clicks; MyFragment opens the collection screen only when logged in.
   */
  static class TvMyCollectClick extends DebouncingOnClickListener {
    final MyFragment_ViewBinding binding;
    final MyFragment target;

    TvMyCollectClick(MyFragment_ViewBinding binding, MyFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards tv_my_main clicks, which MyFragment gates on login.
   */
  static class TvMyMainClick extends DebouncingOnClickListener {
    final MyFragment_ViewBinding binding;
    final MyFragment target;

    TvMyMainClick(MyFragment_ViewBinding binding, MyFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards tv_my_live_history clicks, which MyFragment gates on login.
   */
  static class TvMyLiveHistoryClick extends DebouncingOnClickListener {
    final MyFragment_ViewBinding binding;
    final MyFragment target;

    TvMyLiveHistoryClick(MyFragment_ViewBinding binding, MyFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards rl_my_xi_money clicks, which MyFragment gates on login.
   */
  static class RlMyXiMoneyClick extends DebouncingOnClickListener {
    final MyFragment_ViewBinding binding;
    final MyFragment target;

    RlMyXiMoneyClick(MyFragment_ViewBinding binding, MyFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards rl_my_help clicks; MyFragment opens help without a login check.
   */
  static class RlMyHelpClick extends DebouncingOnClickListener {
    final MyFragment_ViewBinding binding;
    final MyFragment target;

    RlMyHelpClick(MyFragment_ViewBinding binding, MyFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards rl_my_about_xi clicks; MyFragment opens this screen without a login check.
   */
  static class RlMyAboutXiClick extends DebouncingOnClickListener {
    final MyFragment_ViewBinding binding;
    final MyFragment target;

    RlMyAboutXiClick(MyFragment_ViewBinding binding, MyFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards rl_my_feedback clicks, which MyFragment gates on login.
   */
  static class RlMyFeedbackClick extends DebouncingOnClickListener {
    final MyFragment_ViewBinding binding;
    final MyFragment target;

    RlMyFeedbackClick(MyFragment_ViewBinding binding, MyFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }
}
