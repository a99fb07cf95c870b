package com.ralsania.ximoqu.ximoqu.ui.gift;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.GoogleCircleProgressView;
import com.ralsania.ximoqu.ximoqu.custemview.GridViewNoScroll;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Binds the fragment's view fields and click handlers from the inflated layout; unbind() must be
 * called once when the view goes away so no listener keeps the fragment reachable.
 */
public class GiftMainFragment_ViewBinding<T extends GiftMainFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept in its own field so unbind() can remove the exact listener it set
   * here.
   */
  private View view2131296294;

  private View view2131297190;

  private View view2131297008;

  private View view2131297127;

  private View view2131297251;

  private View view2131297249;

  private View view2131297107;

  @UiThread
  public GiftMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so every bound id must exist in
    // the inflated source.
    target.vActionBar = Utils.findRequiredView(source, R.id.v_actionBar, "field 'vActionBar'");
    // The AsType variant also throws when the found view is not of the given class.
    target.rollviewpagerGift = Utils.findRequiredViewAsType(source, R.id.rollviewpager_gift, "field 'rollviewpagerGift'", MZBannerView.class);
    target.lvyGift = Utils.findRequiredViewAsType(source, R.id.lv_gift, "field 'lvyGift'", GridViewNoScroll.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.googleProgress = Utils.findRequiredViewAsType(source, R.id.googleProgress, "field 'googleProgress'", GoogleCircleProgressView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llController = Utils.findRequiredViewAsType(source, R.id.ll_controller, "field 'llController'", LinearLayout.class);
    // All seven click targets route to the single onViewClicked, which has to tell them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296294 = view;
    // The listener holds the target, so it stays reachable until unbind() clears the listener.
    view.setOnClickListener(new GiftMainFragment_ViewBinding$1(this, target));
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131297190 = view;
    view.setOnClickListener(new GiftMainFragment_ViewBinding$2(this, target));
    view = Utils.findRequiredView(source, R.id.tv_bi, "method 'onViewClicked'");
    view2131297008 = view;
    view.setOnClickListener(new GiftMainFragment_ViewBinding$3(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mo, "method 'onViewClicked'");
    view2131297127 = view;
    view.setOnClickListener(new GiftMainFragment_ViewBinding$4(this, target));
    view = Utils.findRequiredView(source, R.id.tv_zhi, "method 'onViewClicked'");
    view2131297251 = view;
    view.setOnClickListener(new GiftMainFragment_ViewBinding$5(this, target));
    view = Utils.findRequiredView(source, R.id.tv_yan, "method 'onViewClicked'");
    view2131297249 = view;
    view.setOnClickListener(new GiftMainFragment_ViewBinding$6(this, target));
    view = Utils.findRequiredView(source, R.id.tv_learn_more, "method 'onViewClicked'");
    view2131297107 = view;
    view.setOnClickListener(new GiftMainFragment_ViewBinding$7(this, target));
  }

  /**
   * Allowed only once per binding; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields means the fragment must not touch these views after unbind().
    target.vActionBar = null;
    target.rollviewpagerGift = null;
    target.lvyGift = null;
    target.swipeTarget = null;
    target.googleProgress = null;
    target.swipeToLoadLayout = null;
    target.llController = null;

    // Listeners are removed before the references are dropped; the reverse order would leave them
    // attached with no way to reach them.
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131297190.setOnClickListener(null);
    view2131297190 = null;
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
    view2131297249.setOnClickListener(null);
    view2131297249 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;

    // Cleared last, so the null check at the top also guards against a second unbind.
    this.target = null;
  }
}
