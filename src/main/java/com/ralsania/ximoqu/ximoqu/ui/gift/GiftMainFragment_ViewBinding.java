/*
 * Connects a GiftMainFragment to the views in its inflated layout. The constructor looks up seven
 * views by resource id and stores them in the fragment's fields. It then finds seven more views
 * and gives each a debounced click listener, and every one of those listeners calls the fragment's
 * single onViewClicked(View). Each clickable view is also kept in a private field so that unbind
 * can later detach its listener. The constructor must run on the UI thread once the layout exists,
 * and unbind may run only once, after which the fragment's view fields are null.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.GoogleCircleProgressView;
import com.ralsania.ximoqu.ximoqu.custemview.GridViewNoScroll;
import com.zhouwei.mzbanner.MZBannerView;

public class GiftMainFragment_ViewBinding<T extends GiftMainFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled in. It is set to null at the end of unbind, which is how
   * a second unbind call is detected.
   */
  protected T target;

  /**
   * This field and the six below hold the clickable views. Each holds one view from the
   * constructor and exists only so unbind can remove that view's listener.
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
    // findRequiredView throws IllegalStateException, naming the field, when source has no view
    // with this id. A layout that lacks a view therefore fails at bind time rather than with a
    // later NullPointerException. vActionBar is kept as a plain View with no cast.
    target.vActionBar = Utils.findRequiredView(source, R.id.v_actionBar, "field 'vActionBar'");
    // findRequiredViewAsType also checks that the view is of the given class and fails with the
    // field name if it is not.
    target.rollviewpagerGift = Utils.findRequiredViewAsType(source, R.id.rollviewpager_gift, "field 'rollviewpagerGift'", MZBannerView.class);
    target.lvyGift = Utils.findRequiredViewAsType(source, R.id.lv_gift, "field 'lvyGift'", GridViewNoScroll.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.googleProgress = Utils.findRequiredViewAsType(source, R.id.googleProgress, "field 'googleProgress'", GoogleCircleProgressView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llController = Utils.findRequiredViewAsType(source, R.id.ll_controller, "field 'llController'", LinearLayout.class);
    // The fragment has no field for this view or the six after it; they are bound only for clicks,
    // and the string names the handler for error messages.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296294 = view;
    // All seven listeners call the same onViewClicked, so the fragment must tell the views apart
    // by the id of the View it receives.
    view.setOnClickListener(new BackClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131297190 = view;
    view.setOnClickListener(new TvSearchClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_bi, "method 'onViewClicked'");
    view2131297008 = view;
    view.setOnClickListener(new TvBiClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_mo, "method 'onViewClicked'");
    view2131297127 = view;
    view.setOnClickListener(new TvMoClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_zhi, "method 'onViewClicked'");
    view2131297251 = view;
    view.setOnClickListener(new TvZhiClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_yan, "method 'onViewClicked'");
    view2131297249 = view;
    view.setOnClickListener(new TvYanClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_learn_more, "method 'onViewClicked'");
    view2131297107 = view;
    view.setOnClickListener(new TvLearnMoreClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so any later call fails here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the fragment's references to views that belong to a destroyed
    // view hierarchy.
    target.vActionBar = null;
    target.rollviewpagerGift = null;
    target.lvyGift = null;
    target.swipeTarget = null;
    target.googleProgress = null;
    target.swipeToLoadLayout = null;
    target.llController = null;

    // Removing each listener cuts the path from the view back to the listener, which holds both
    // this binding and the fragment.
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

    // Cleared last; this is the marker that the check at the top of unbind tests.
    this.target = null;
  }

  /**
   * Forwards clicks on the back view to the fragment. DebouncingOnClickListener drops further
   * clicks, on this view or any other debounced view, until a re-enable task it posts to the view
   * has run, so a fast double tap reaches onViewClicked once.
   */
  static class BackClick extends DebouncingOnClickListener {
    final GiftMainFragment_ViewBinding binding;
    final GiftMainFragment fragment;

    BackClick(GiftMainFragment_ViewBinding binding, GiftMainFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    /**
     * The base class calls this only for a click it did not suppress; p0 is the view that was
     * tapped.
     */
    @Override
    public void doClick(View p0) {
      this.fragment.onViewClicked(p0);
    }
  }

  /**
   * Same forwarding as BackClick, for the search view.
   */
  static class TvSearchClick extends DebouncingOnClickListener {
    final GiftMainFragment_ViewBinding binding;
    final GiftMainFragment fragment;

    TvSearchClick(GiftMainFragment_ViewBinding binding, GiftMainFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
      this.fragment.onViewClicked(p0);
    }
  }

  /**
   * Same forwarding as BackClick, for the tv_bi view.
   */
  static class TvBiClick extends DebouncingOnClickListener {
    final GiftMainFragment_ViewBinding binding;
    final GiftMainFragment fragment;

    TvBiClick(GiftMainFragment_ViewBinding binding, GiftMainFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
      this.fragment.onViewClicked(p0);
    }
  }

  /**
   * Same forwarding as BackClick, for the tv_mo view.
   */
  static class TvMoClick extends DebouncingOnClickListener {
    final GiftMainFragment_ViewBinding binding;
    final GiftMainFragment fragment;

    TvMoClick(GiftMainFragment_ViewBinding binding, GiftMainFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
      this.fragment.onViewClicked(p0);
    }
  }

  /**
   * Same forwarding as BackClick, for the tv_zhi view.
   */
  static class TvZhiClick extends DebouncingOnClickListener {
    final GiftMainFragment_ViewBinding binding;
    final GiftMainFragment fragment;

    TvZhiClick(GiftMainFragment_ViewBinding binding, GiftMainFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
      this.fragment.onViewClicked(p0);
    }
  }

  /**
   * Same forwarding as BackClick, for the tv_yan view.
   */
  static class TvYanClick extends DebouncingOnClickListener {
    final GiftMainFragment_ViewBinding binding;
    final GiftMainFragment fragment;

    TvYanClick(GiftMainFragment_ViewBinding binding, GiftMainFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
      this.fragment.onViewClicked(p0);
    }
  }

  /**
   * Same forwarding as BackClick, for the learn-more view; the handler receives R.id.tv_learn_more
   * as the view id.
   */
  static class TvLearnMoreClick extends DebouncingOnClickListener {
    final GiftMainFragment_ViewBinding binding;
    final GiftMainFragment fragment;

    TvLearnMoreClick(GiftMainFragment_ViewBinding binding, GiftMainFragment fragment) {
      this.binding = binding;
      this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
      this.fragment.onViewClicked(p0);
    }
  }
}
