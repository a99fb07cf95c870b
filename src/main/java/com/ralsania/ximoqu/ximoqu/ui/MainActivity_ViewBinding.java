/*
 * Wires an activity's layout to its view fields and click handling. The constructor looks up each
 * required view by id in the given source view, casts it and assigns it to a field of the target
 * activity. For clickable views it also keeps its own reference and installs a listener that
 * forwards the click to target.onViewClicked. Lookups and assignments happen in one fixed pass.
 * unbind later reverses this: it nulls the activity's fields, detaches every listener it installed
 * and drops its own references, after which the binding cannot be used again.
 */
package com.ralsania.ximoqu.ximoqu.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

/**
 * The type parameter lets a subclass of MainActivity reuse this binding while keeping the stronger
 * type for target. The binding is what unbind is called on to clear everything the constructor set
 * up.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Holds the activity until unbind runs. A null value here is the marker that bindings were
   * already cleared, and unbind relies on it to reject a second call.
   */
  protected T target;

  /**
   * Each of the 23 view fields below keeps a view that received a click listener in the
   * constructor. unbind needs these references to remove the listeners, because several of those
   * views are never stored on the target activity.
   */
  private View viewRbMenuGift;

  private View viewIvSelfIcon;

  private View viewTvSelfName;

  private View viewTvJoinInTime;

  private View viewTvLogout;

  private View viewIvScan;

  private View viewRlDynamicState;

  private View viewRlSelfAttention;

  private View viewRlSelfFans;

  private View viewRlMainXiMoney;

  private View viewRlMainChangePassword;

  private View viewRlMainMyCollect;

  private View viewRlMainLiveHistory;

  private View viewRlMainGiftCar;

  private View viewRlMainGiftOrder;

  private View viewRlMainConversionOrder;

  private View viewRlMainAddressManage;

  private View viewRlMainCache;

  private View viewRlMainHelp;

  private View viewRlMainAboutXi;

  private View viewRlMainFeedback;

  private View viewRlMainSetting;

  private View viewIvMainMenu;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a listener. The view is stored
    // in the matching field before the variable is reassigned.
    View view;
    // Views that only need a field are found and cast in one call. These views get no listener and
    // no extra reference in this class.
    target.rbMenuMain = Utils.findRequiredViewAsType(source, R.id.rb_MenuMain, "field 'rbMenuMain'", RadioButton.class);
    target.rbMenuStudy = Utils.findRequiredViewAsType(source, R.id.rb_MenuStudy, "field 'rbMenuStudy'", RadioButton.class);
    target.rbMenuGroup = Utils.findRequiredViewAsType(source, R.id.rb_MenuGroup, "field 'rbMenuGroup'", RadioButton.class);
    target.rbMenuMy = Utils.findRequiredViewAsType(source, R.id.rb_MenuMy, "field 'rbMenuMy'", RadioButton.class);
    // Views that need both a field and a click handler are fetched untyped first. castView then
    // narrows the type for the activity field, and the raw View is kept for listener removal in
    // unbind.
    view = Utils.findRequiredView(source, R.id.rb_MenuGift, "field 'rbMenuGift' and method 'onViewClicked'");
    target.rbMenuGift = Utils.castView(view, R.id.rb_MenuGift, "field 'rbMenuGift'", RadioButton.class);
    viewRbMenuGift = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled. This keeps quick repeated taps from opening the same screen twice. The anonymous
    // class captures target, so while the listener is attached, the view keeps the activity
    // reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener in this constructor calls the same single method. Passing v lets the
        // handler tell the clicked views apart, for example by id.
        target.onViewClicked(v);
      }
    });
    // The radio group, content frame and left menu container are only read by the activity. They
    // need no click wiring.
    target.leaderActivityBottomMenu = Utils.findRequiredViewAsType(source, R.id.leader_activity_bottomMenu, "field 'leaderActivityBottomMenu'", RadioGroup.class);
    target.flMainContent = Utils.findRequiredViewAsType(source, R.id.fl_main_content, "field 'flMainContent'", FrameLayout.class);
    target.llLeftMenus = Utils.findRequiredViewAsType(source, R.id.ll_left_menus, "field 'llLeftMenus'", LinearLayout.class);
    // The profile icon, name and join-time text serve both as display fields and as click targets.
    // They follow the same lookup, cast and listener pattern as the gift button.
    view = Utils.findRequiredView(source, R.id.iv_self_icon, "field 'ivSelfIcon' and method 'onViewClicked'");
    target.ivSelfIcon = Utils.castView(view, R.id.iv_self_icon, "field 'ivSelfIcon'", ImageView.class);
    viewIvSelfIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_name, "field 'tvSelfName' and method 'onViewClicked'");
    target.tvSelfName = Utils.castView(view, R.id.tv_self_name, "field 'tvSelfName'", TextView.class);
    viewTvSelfName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_in_time, "field 'tvJoinInTime' and method 'onViewClicked'");
    target.tvJoinInTime = Utils.castView(view, R.id.tv_join_in_time, "field 'tvJoinInTime'", TextView.class);
    viewTvJoinInTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These five counters are display-only text views. They are cleared in unbind like every other
    // target field.
    target.tvDynamicStateNum = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_state_num, "field 'tvDynamicStateNum'", TextView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvMyXiMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_my_xi_money_num, "field 'tvMyXiMoneyNum'", TextView.class);
    target.tvMyCache = Utils.findRequiredViewAsType(source, R.id.tv_my_cache, "field 'tvMyCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    viewTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The drawer layout is bound as a field only. Any opening or closing is left to the activity.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // This lookup and the ones after it bind a click only: the description names just the method,
    // and no target field is assigned. The View is kept solely in this class so its listener can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The row containers from here to the menu icon each forward to onViewClicked. They have no
    // typed field on the activity.
    view = Utils.findRequiredView(source, R.id.rl_dynamic_state, "method 'onViewClicked'");
    viewRlDynamicState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_self_attention, "method 'onViewClicked'");
    viewRlSelfAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_self_fans, "method 'onViewClicked'");
    viewRlSelfFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_xi_money, "method 'onViewClicked'");
    viewRlMainXiMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_change_password, "method 'onViewClicked'");
    viewRlMainChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_my_collect, "method 'onViewClicked'");
    viewRlMainMyCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_live_history, "method 'onViewClicked'");
    viewRlMainLiveHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_gift_car, "method 'onViewClicked'");
    viewRlMainGiftCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_gift_order, "method 'onViewClicked'");
    viewRlMainGiftOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_conversion_order, "method 'onViewClicked'");
    viewRlMainConversionOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_address_manage, "method 'onViewClicked'");
    viewRlMainAddressManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_cache, "method 'onViewClicked'");
    viewRlMainCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_help, "method 'onViewClicked'");
    viewRlMainHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_about_xi, "method 'onViewClicked'");
    viewRlMainAboutXi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_feedback, "method 'onViewClicked'");
    viewRlMainFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_setting, "method 'onViewClicked'");
    viewRlMainSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The final click binding. Every listener field declared above has been assigned once the
    // constructor returns, so unbind can dereference them without null checks.
    view = Utils.findRequiredView(source, R.id.iv_main_menu, "method 'onViewClicked'");
    viewIvMainMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The guard comes before any clearing, so a second call fails fast rather than hitting a null
    // listener field partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the 18 view fields the constructor assigned on the activity. Code in the activity
    // that runs after unbind will see null here.
    target.rbMenuMain = null;
    target.rbMenuStudy = null;
    target.rbMenuGroup = null;
    target.rbMenuMy = null;
    target.rbMenuGift = null;
    target.leaderActivityBottomMenu = null;
    target.flMainContent = null;
    target.llLeftMenus = null;
    target.ivSelfIcon = null;
    target.tvSelfName = null;
    target.tvJoinInTime = null;
    target.tvDynamicStateNum = null;
    target.tvAttentionNum = null;
    target.tvFansNum = null;
    target.tvMyXiMoneyNum = null;
    target.tvMyCache = null;
    target.tvLogout = null;
    target.drawerLayout = null;

    // Setting the listener to null removes the anonymous listener, and with it the captured
    // reference to target. The field is nulled afterwards so this binding also stops holding the
    // view.
    viewRbMenuGift.setOnClickListener(null);
    viewRbMenuGift = null;
    viewIvSelfIcon.setOnClickListener(null);
    viewIvSelfIcon = null;
    viewTvSelfName.setOnClickListener(null);
    viewTvSelfName = null;
    viewTvJoinInTime.setOnClickListener(null);
    viewTvJoinInTime = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewRlDynamicState.setOnClickListener(null);
    viewRlDynamicState = null;
    viewRlSelfAttention.setOnClickListener(null);
    viewRlSelfAttention = null;
    viewRlSelfFans.setOnClickListener(null);
    viewRlSelfFans = null;
    viewRlMainXiMoney.setOnClickListener(null);
    viewRlMainXiMoney = null;
    viewRlMainChangePassword.setOnClickListener(null);
    viewRlMainChangePassword = null;
    viewRlMainMyCollect.setOnClickListener(null);
    viewRlMainMyCollect = null;
    viewRlMainLiveHistory.setOnClickListener(null);
    viewRlMainLiveHistory = null;
    viewRlMainGiftCar.setOnClickListener(null);
    viewRlMainGiftCar = null;
    viewRlMainGiftOrder.setOnClickListener(null);
    viewRlMainGiftOrder = null;
    viewRlMainConversionOrder.setOnClickListener(null);
    viewRlMainConversionOrder = null;
    viewRlMainAddressManage.setOnClickListener(null);
    viewRlMainAddressManage = null;
    viewRlMainCache.setOnClickListener(null);
    viewRlMainCache = null;
    viewRlMainHelp.setOnClickListener(null);
    viewRlMainHelp = null;
    viewRlMainAboutXi.setOnClickListener(null);
    viewRlMainAboutXi = null;
    viewRlMainFeedback.setOnClickListener(null);
    viewRlMainFeedback = null;
    viewRlMainSetting.setOnClickListener(null);
    viewRlMainSetting = null;
    viewIvMainMenu.setOnClickListener(null);
    viewIvMainMenu = null;

    // Nulled last so the guard at the top rejects any later call, even though all other references
    // have already been dropped.
    this.target = null;
  }
}
