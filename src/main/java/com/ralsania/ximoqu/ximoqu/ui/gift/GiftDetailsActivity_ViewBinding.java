/*
 * Connects a GiftDetailsActivity to the views of its layout using ButterKnife. The constructor
 * looks up each view by resource id and stores it in the matching activity field. It attaches a
 * click listener to thirteen views, and every listener forwards to the single onViewClicked(View)
 * method, so the activity must tell taps apart by the view passed in. The binding keeps its own
 * references to the clickable views so that unbind can detach their listeners and then clear every
 * activity field. The constructor runs once after the layout exists, and unbind may run at most
 * once after that.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.GradationScrollView;
import com.ralsania.ximoqu.ximoqu.custemview.GridViewNoScroll;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * The type parameter lets a subclass of GiftDetailsActivity be bound with the same field
 * assignments, since every field written below is declared on GiftDetailsActivity.
 */
public class GiftDetailsActivity_ViewBinding<T extends GiftDetailsActivity> implements Unbinder {
  /**
   * Non-null from construction until the end of unbind; unbind uses its null value to detect a
   * second call.
   */
  protected T target;

  /**
   * Keeps the back view so unbind can remove its listener. The other viewNNN fields do the same
   * for each remaining clickable view, and every one of them is written once in the constructor
   * and cleared once in unbind.
   */
  private View view2131296294;

  private View view2131296468;

  private View view2131296756;

  private View view2131296848;

  private View view2131296998;

  private View view2131297012;

  private View view2131297079;

  private View view2131296776;

  private View view2131296847;

  private View view2131297070;

  private View view2131296786;

  private View view2131296866;

  private View view2131296833;

  @UiThread
  public GiftDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs a listener, whether or not it also gets an
    // activity field.
    View view;
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.rollviewpagerGift = Utils.findRequiredViewAsType(source, R.id.rollviewpager_gift, "field 'rollviewpagerGift'", MZBannerView.class);
    target.tvRollviewpagerNum = Utils.findRequiredViewAsType(source, R.id.tv_rollviewpager_num, "field 'tvRollviewpagerNum'", TextView.class);
    target.tvGiftPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_price, "field 'tvGiftPrice'", TextView.class);
    target.tvGiftSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_sale_price, "field 'tvGiftSalePrice'", TextView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvGuigeContent = Utils.findRequiredViewAsType(source, R.id.tv_guige_content, "field 'tvGuigeContent'", TextView.class);
    target.tvShangpinbaozhangContent = Utils.findRequiredViewAsType(source, R.id.tv_shangpinbaozhang_content, "field 'tvShangpinbaozhangContent'", TextView.class);
    target.tvKuaidiContent = Utils.findRequiredViewAsType(source, R.id.tv_kuaidi_content, "field 'tvKuaidiContent'", TextView.class);
    target.tvDikouContent = Utils.findRequiredViewAsType(source, R.id.tv_dikou_content, "field 'tvDikouContent'", TextView.class);
    target.tvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'", TextView.class);
    target.rlEvaluateTitle = Utils.findRequiredViewAsType(source, R.id.rl_evaluate_title, "field 'rlEvaluateTitle'", RelativeLayout.class);
    target.ivEvaluateIcon = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_icon, "field 'ivEvaluateIcon'", ImageView.class);
    // Bound as a plain View with no cast, so any view class at this id is accepted; the same holds
    // for the three divider views below.
    target.vSelectDividerMessage = Utils.findRequiredView(source, R.id.v_select_divider_message, "field 'vSelectDividerMessage'");
    target.ivEvaluatePicOne = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_pic_one, "field 'ivEvaluatePicOne'", ImageView.class);
    target.ivEvaluatePicTwoOne = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_pic_two_one, "field 'ivEvaluatePicTwoOne'", ImageView.class);
    target.ivEvaluatePicTwoTwo = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_pic_two_two, "field 'ivEvaluatePicTwoTwo'", ImageView.class);
    target.gvEvaluateMore = Utils.findRequiredViewAsType(source, R.id.gv_evaluate_more, "field 'gvEvaluateMore'", GridViewNoScroll.class);
    target.tvEvaluateName = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_name, "field 'tvEvaluateName'", TextView.class);
    target.tvEvaluateContent = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_content, "field 'tvEvaluateContent'", TextView.class);
    target.tvEvaluateEmpty = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_empty, "field 'tvEvaluateEmpty'", TextView.class);
    target.webGiftMessage = Utils.findRequiredViewAsType(source, R.id.web_gift_message, "field 'webGiftMessage'", WebView.class);
    target.gvGiftRecommend = Utils.findRequiredViewAsType(source, R.id.gv_gift_recommend, "field 'gvGiftRecommend'", GridViewNoScroll.class);
    target.giftMainScroll = Utils.findRequiredViewAsType(source, R.id.gift_main_scroll, "field 'giftMainScroll'", GradationScrollView.class);
    // back is both stored in an activity field and given a listener, so the description names both
    // uses; a missing view reports both in the error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept here as well as in the activity field, because unbind clears target.back before it
    // detaches this listener and still needs the view.
    view2131296294 = view;
    // The listener captures target directly, so taps call the activity this binding was built with
    // until unbind removes the listener.
    view.setOnClickListener(new BackClick(this, target));
    // ivBack follows the same pattern as back: field, stored view and listener, with both routed
    // to the same handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296468 = view;
    view.setOnClickListener(new IvBackClick(this, target));
    target.shangpin = Utils.findRequiredViewAsType(source, R.id.shangpin, "field 'shangpin'", TextView.class);
    target.vDividerShangpin = Utils.findRequiredView(source, R.id.v_divider_shangpin, "field 'vDividerShangpin'");
    target.pingjia = Utils.findRequiredViewAsType(source, R.id.pingjia, "field 'pingjia'", TextView.class);
    target.vDividerPingjia = Utils.findRequiredView(source, R.id.v_divider_pingjia, "field 'vDividerPingjia'");
    target.xiangqing = Utils.findRequiredViewAsType(source, R.id.xiangqing, "field 'xiangqing'", TextView.class);
    target.vDividerXiangqing = Utils.findRequiredView(source, R.id.v_divider_xiangqing, "field 'vDividerXiangqing'");
    target.rlViewPager = Utils.findRequiredViewAsType(source, R.id.rl_view_pager, "field 'rlViewPager'", RelativeLayout.class);
    target.rlEvaluate = Utils.findRequiredViewAsType(source, R.id.rl_evaluate, "field 'rlEvaluate'", RelativeLayout.class);
    target.rlGiftWebMessage = Utils.findRequiredViewAsType(source, R.id.rl_gift_web_message, "field 'rlGiftWebMessage'", RelativeLayout.class);
    target.relHead = Utils.findRequiredViewAsType(source, R.id.rel_head, "field 'relHead'", RelativeLayout.class);
    // From here on, views are looked up only to receive a click listener. The activity gets no
    // field for them, so the binding's own field is the only reference kept to each one.
    view = Utils.findRequiredView(source, R.id.rl_collect, "method 'onViewClicked'");
    view2131296756 = view;
    view.setOnClickListener(new RlCollectClick(this, target));
    view = Utils.findRequiredView(source, R.id.rl_shoppingcar, "method 'onViewClicked'");
    view2131296848 = view;
    view.setOnClickListener(new RlShoppingcarClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_addshopping, "method 'onViewClicked'");
    view2131296998 = view;
    view.setOnClickListener(new TvAddshoppingClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    view2131297012 = view;
    view.setOnClickListener(new TvBuyClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_gift_share, "method 'onViewClicked'");
    view2131297079 = view;
    view.setOnClickListener(new TvGiftShareClick(this, target));
    view = Utils.findRequiredView(source, R.id.rl_guige, "method 'onViewClicked'");
    view2131296776 = view;
    view.setOnClickListener(new RlGuigeClick(this, target));
    view = Utils.findRequiredView(source, R.id.rl_shangpinbaozhang, "method 'onViewClicked'");
    view2131296847 = view;
    view.setOnClickListener(new RlShangpinbaozhangClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_gift_evaluate_more, "method 'onViewClicked'");
    view2131297070 = view;
    view.setOnClickListener(new TvGiftEvaluateMoreClick(this, target));
    view = Utils.findRequiredView(source, R.id.rl_lipin, "method 'onViewClicked'");
    view2131296786 = view;
    view.setOnClickListener(new RlLipinClick(this, target));
    view = Utils.findRequiredView(source, R.id.rl_xiangqing, "method 'onViewClicked'");
    view2131296866 = view;
    view.setOnClickListener(new RlXiangqingClick(this, target));
    view = Utils.findRequiredView(source, R.id.rl_pingjia, "method 'onViewClicked'");
    view2131296833 = view;
    // Last view bound; after the constructor returns, all thirteen listeners are in place and
    // every required field on target is non-null.
    view.setOnClickListener(new RlPingjiaClick(this, target));
  }

  /**
   * After unbind, the activity must not touch any bound field, because each is null, and taps on
   * the thirteen views no longer reach onViewClicked.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because target is set to null at the end of the first call; callers
    // must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each field to null releases the views from the activity. Any activity code that runs
    // after unbind, for example in a delayed callback, must expect these fields to be null.
    target.tvCollect = null;
    target.tvCar = null;
    target.rollviewpagerGift = null;
    target.tvRollviewpagerNum = null;
    target.tvGiftPrice = null;
    target.tvGiftSalePrice = null;
    target.tvGiftName = null;
    target.tvGuigeContent = null;
    target.tvShangpinbaozhangContent = null;
    target.tvKuaidiContent = null;
    target.tvDikouContent = null;
    target.tvEvaluateNum = null;
    target.rlEvaluateTitle = null;
    target.ivEvaluateIcon = null;
    target.vSelectDividerMessage = null;
    target.ivEvaluatePicOne = null;
    target.ivEvaluatePicTwoOne = null;
    target.ivEvaluatePicTwoTwo = null;
    target.gvEvaluateMore = null;
    target.tvEvaluateName = null;
    target.tvEvaluateContent = null;
    target.tvEvaluateEmpty = null;
    target.webGiftMessage = null;
    target.gvGiftRecommend = null;
    target.giftMainScroll = null;
    target.back = null;
    target.ivBack = null;
    target.shangpin = null;
    target.vDividerShangpin = null;
    target.pingjia = null;
    target.vDividerPingjia = null;
    target.xiangqing = null;
    target.vDividerXiangqing = null;
    target.rlViewPager = null;
    target.rlEvaluate = null;
    target.rlGiftWebMessage = null;
    target.relHead = null;

    // Each listener is removed before its stored view is dropped, so a view that outlives the
    // binding can no longer call back into the activity.
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131297012.setOnClickListener(null);
    view2131297012 = null;
    view2131297079.setOnClickListener(null);
    view2131297079 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;

    // Cleared last, after all other teardown, so the guard at the top of unbind only trips once
    // the whole sequence has run.
    this.target = null;
  }

  /**
   * Each listener class below differs only in its name and the view it is attached to.
   * DebouncingOnClickListener runs doClick for a tap and uses an enabled flag shared by all such
   * listeners, so a second tap on any bound view before the flag is re-enabled on the main thread
   * is ignored.
   */
  static class BackClick extends DebouncingOnClickListener {
    final GiftDetailsActivity_ViewBinding binding;

    /**
     * Held strongly, so the activity stays reachable from the view's listener until unbind
     * replaces that listener with null.
     */
    final GiftDetailsActivity target;

    BackClick(GiftDetailsActivity_ViewBinding binding, GiftDetailsActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      // The argument is the tapped view, which is what onViewClicked has to inspect to choose an
      // action.
      target.onViewClicked(view);
    }
  }

  /**
   * Attached to iv_back. It goes to the same handler as BackClick, so the two back views act the
   * same unless onViewClicked checks the id.
   */
  static class IvBackClick extends DebouncingOnClickListener {
    final GiftDetailsActivity_ViewBinding binding;

    final GiftDetailsActivity target;

    IvBackClick(GiftDetailsActivity_ViewBinding binding, GiftDetailsActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Attached to rl_collect, a view with no activity field, so onViewClicked can only recognise it
   * through the view passed in.
   */
  static class RlCollectClick extends DebouncingOnClickListener {
    final GiftDetailsActivity_ViewBinding binding;

    final GiftDetailsActivity target;

    RlCollectClick(GiftDetailsActivity_ViewBinding binding, GiftDetailsActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  static class RlShoppingcarClick extends DebouncingOnClickListener {
    final GiftDetailsActivity_ViewBinding binding;

    final GiftDetailsActivity target;

    RlShoppingcarClick(GiftDetailsActivity_ViewBinding binding, GiftDetailsActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Attached to tv_addshopping. Like every class here, it holds no state beyond the two references
   * set in its constructor.
   */
  static class TvAddshoppingClick extends DebouncingOnClickListener {
    final GiftDetailsActivity_ViewBinding binding;

    final GiftDetailsActivity target;

    TvAddshoppingClick(GiftDetailsActivity_ViewBinding binding, GiftDetailsActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  static class TvBuyClick extends DebouncingOnClickListener {
    final GiftDetailsActivity_ViewBinding binding;

    final GiftDetailsActivity target;

    TvBuyClick(GiftDetailsActivity_ViewBinding binding, GiftDetailsActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Attached to tv_gift_share; it is detached in unbind together with the other listeners.
   */
  static class TvGiftShareClick extends DebouncingOnClickListener {
    final GiftDetailsActivity_ViewBinding binding;

    final GiftDetailsActivity target;

    TvGiftShareClick(GiftDetailsActivity_ViewBinding binding, GiftDetailsActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  static class RlGuigeClick extends DebouncingOnClickListener {
    final GiftDetailsActivity_ViewBinding binding;

    final GiftDetailsActivity target;

    RlGuigeClick(GiftDetailsActivity_ViewBinding binding, GiftDetailsActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  static class RlShangpinbaozhangClick extends DebouncingOnClickListener {
    final GiftDetailsActivity_ViewBinding binding;

    final GiftDetailsActivity target;

    RlShangpinbaozhangClick(GiftDetailsActivity_ViewBinding binding, GiftDetailsActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Attached to tv_gift_evaluate_more, which is separate from the evaluate views that the activity
   * stores as fields.
   */
  static class TvGiftEvaluateMoreClick extends DebouncingOnClickListener {
    final GiftDetailsActivity_ViewBinding binding;

    final GiftDetailsActivity target;

    TvGiftEvaluateMoreClick(GiftDetailsActivity_ViewBinding binding, GiftDetailsActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  static class RlLipinClick extends DebouncingOnClickListener {
    final GiftDetailsActivity_ViewBinding binding;

    final GiftDetailsActivity target;

    RlLipinClick(GiftDetailsActivity_ViewBinding binding, GiftDetailsActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  static class RlXiangqingClick extends DebouncingOnClickListener {
    final GiftDetailsActivity_ViewBinding binding;

    final GiftDetailsActivity target;

    RlXiangqingClick(GiftDetailsActivity_ViewBinding binding, GiftDetailsActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Attached to rl_pingjia, the last view bound in the constructor and the last listener removed
   * in unbind.
   */
  static class RlPingjiaClick extends DebouncingOnClickListener {
    final GiftDetailsActivity_ViewBinding binding;

    final GiftDetailsActivity target;

    RlPingjiaClick(GiftDetailsActivity_ViewBinding binding, GiftDetailsActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }
}
