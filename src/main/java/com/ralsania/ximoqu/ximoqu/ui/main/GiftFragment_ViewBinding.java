/*
 * Connects the views of the gift home screen to GiftFragment's fields and routes taps on eight
 * views to its single onViewClicked method, which must tell them apart by id. The constructor
 * resolves every required view from source and throws when one is missing or has the wrong type.
 * The eight click targets have no field in the fragment; they are held here only so that unbind
 * can detach their listeners. unbind clears the fragment's fields and these listeners, and works
 * once.
 */
package com.ralsania.ximoqu.ximoqu.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.GoogleCircleProgressView;
import com.ralsania.ximoqu.ximoqu.custemview.GridViewNoScroll;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * View binding of GiftFragment in the shape ButterKnife 8.4 generates (the tree lacks the generated
 * class): finds the bound views, casting each to its field type, and wires the click methods.
 */
public class GiftFragment_ViewBinding<T extends GiftFragment> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind then throws.
   */
  protected T target;

  /**
   * Each of these eight fields holds a click target for unbind and is not exposed to the fragment.
   */
  private View viewRlIcon;

  private View viewTvSearch;

  private View viewTvLearnMore;

  private View viewRlMessage;

  private View viewTvBi;

  private View viewTvOrder;

  private View viewTvXiGift;

  private View viewTvOther;

  @UiThread
  public GiftFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the IllegalStateException thrown when the view is missing
    // or cannot be cast.
    target.llController = Utils.findRequiredViewAsType(source, R.id.ll_controller, "field 'llController'", LinearLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", NestedScrollView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.ivSelfIcon = Utils.findRequiredViewAsType(source, R.id.iv_self_icon, "field 'ivSelfIcon'", ImageView.class);
    // Typed as plain View, so any view with these ids fits.
    target.vMessageDoc = Utils.findRequiredViewAsType(source, R.id.v_message_doc, "field 'vMessageDoc'", View.class);
    target.vActionBar = Utils.findRequiredViewAsType(source, R.id.v_actionBar, "field 'vActionBar'", View.class);
    target.rcyGift = Utils.findRequiredViewAsType(source, R.id.rcy_gift, "field 'rcyGift'", RecyclerView.class);
    // The id lv_gift binds to a field named lvyGift, so the names here follow the fragment's
    // fields, not the ids.
    target.lvyGift = Utils.findRequiredViewAsType(source, R.id.lv_gift, "field 'lvyGift'", GridViewNoScroll.class);
    target.rollviewpagerGift = Utils.findRequiredViewAsType(source, R.id.rollviewpager_gift, "field 'rollviewpagerGift'", MZBannerView.class);
    target.googleProgress = Utils.findRequiredViewAsType(source, R.id.googleProgress, "field 'googleProgress'", GoogleCircleProgressView.class);
    // Looked up as plain Views, since only their clicks are used.
    view = Utils.findRequiredView(source, R.id.rl_icon, "method 'onViewClicked'");
    viewRlIcon = view;
    // All eight listeners call the same method, and DebouncingOnClickListener drops a second click
    // that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_learn_more, "method 'onViewClicked'");
    viewTvLearnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
    viewRlMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bi, "method 'onViewClicked'");
    viewTvBi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    viewTvOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xi_gift, "method 'onViewClicked'");
    viewTvXiGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'onViewClicked'");
    viewTvOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling drops the fragment's references to the released views, so any use of these fields
    // after unbind finds null.
    target.llController = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.ivSelfIcon = null;
    target.vMessageDoc = null;
    target.vActionBar = null;
    target.rcyGift = null;
    target.lvyGift = null;
    target.rollviewpagerGift = null;
    target.googleProgress = null;

    // Each listener is removed before its reference is cleared, because after that the view is out
    // of reach from here.
    viewRlIcon.setOnClickListener(null);
    viewRlIcon = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvLearnMore.setOnClickListener(null);
    viewTvLearnMore = null;
    viewRlMessage.setOnClickListener(null);
    viewRlMessage = null;
    viewTvBi.setOnClickListener(null);
    viewTvBi = null;
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
    viewTvXiGift.setOnClickListener(null);
    viewTvXiGift = null;
    viewTvOther.setOnClickListener(null);
    viewTvOther = null;

    // Cleared last, so the guard above fires on any later call.
    this.target = null;
  }
}
