/*
 * Connects a GiftOrderActivity to the views in its layout. The constructor fills twelve view
 * fields and attaches debounced click listeners to six views, and each of those listeners calls
 * the activity's onViewClicked(View). Three views (tv_add_address, rl_change_address and
 * tv_anonymity_pay) are both stored in a field and clickable, so each is looked up once, cast for
 * the field and used as the click target. Three others (back, tv_go_pay and rl_dikou) are
 * click-only. unbind clears the fields, removes the listeners and nulls target, so it may run only
 * once.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.ListViewNoScroll;

public class GiftOrderActivity_ViewBinding<T extends GiftOrderActivity> implements Unbinder {
  /**
   * The activity being bound. It is set to null at the end of unbind, which is what the check at
   * the top of unbind detects.
   */
  protected T target;

  /**
   * This field and the five below hold the six clickable views, one each, so unbind can remove
   * their listeners.
   */
  private View view2131296988;

  private View view2131296750;

  private View view2131297002;

  private View view2131296294;

  private View view2131297081;

  private View view2131296763;

  @UiThread
  public GiftOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // from source or the view is not a TextView.
    target.tvPayMessage = Utils.findRequiredViewAsType(source, R.id.tv_pay_message, "field 'tvPayMessage'", TextView.class);
    // The view is fetched as a plain View so that the same instance serves as the field and as the
    // click target. The message names both uses, so a failure report says which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onViewClicked'");
    // castView checks that the view already found is a TextView and throws with the field name if
    // it is not.
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    // Stored only so unbind can clear this view's listener.
    view2131296988 = view;
    view.setOnClickListener(new TvAddAddressClick(this, target));
    target.tvAddressUserName = Utils.findRequiredViewAsType(source, R.id.tv_address_user_name, "field 'tvAddressUserName'", TextView.class);
    target.tvAddressUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_user_phone, "field 'tvAddressUserPhone'", TextView.class);
    // Same field-plus-click pattern as tv_add_address, cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_change_address, "field 'rlChangeAddress' and method 'onViewClicked'");
    target.rlChangeAddress = Utils.castView(view, R.id.rl_change_address, "field 'rlChangeAddress'", RelativeLayout.class);
    view2131296750 = view;
    view.setOnClickListener(new RlChangeAddressClick(this, target));
    target.tvAddressUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_user_address, "field 'tvAddressUserAddress'", TextView.class);
    target.lvGiftOrders = Utils.findRequiredViewAsType(source, R.id.lv_gift_orders, "field 'lvGiftOrders'", ListViewNoScroll.class);
    // The two delivery radio buttons and their group are bound as references only. No
    // checked-change listener is attached here, so the activity reads or observes the selection
    // itself.
    target.rbPeisong = Utils.findRequiredViewAsType(source, R.id.rb_peisong, "field 'rbPeisong'", RadioButton.class);
    target.rbZiTi = Utils.findRequiredViewAsType(source, R.id.rb_ziti, "field 'rbZiTi'", RadioButton.class);
    target.rgPeisongWay = Utils.findRequiredViewAsType(source, R.id.rg_peisong_way, "field 'rgPeisongWay'", RadioGroup.class);
    target.tvDikou = Utils.findRequiredViewAsType(source, R.id.tv_dikou, "field 'tvDikou'", TextView.class);
    // Same field-plus-click pattern, cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_anonymity_pay, "field 'tvAnonymityPay' and method 'onViewClicked'");
    target.tvAnonymityPay = Utils.castView(view, R.id.tv_anonymity_pay, "field 'tvAnonymityPay'", TextView.class);
    view2131297002 = view;
    view.setOnClickListener(new TvAnonymityPayClick(this, target));
    // Click-only views from here on: the activity has no field for them, and only the stored
    // reference used by unbind is kept.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296294 = view;
    // All six listeners call the same onViewClicked, so the activity distinguishes them by the id
    // of the View it receives.
    view.setOnClickListener(new BackClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "method 'onViewClicked'");
    view2131297081 = view;
    view.setOnClickListener(new TvGoPayClick(this, target));
    view = Utils.findRequiredView(source, R.id.rl_dikou, "method 'onViewClicked'");
    view2131296763 = view;
    view.setOnClickListener(new RlDikouClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each of the twelve fields drops the activity's references to the bound views.
    target.tvPayMessage = null;
    target.tvAddAddress = null;
    target.tvAddressUserName = null;
    target.tvAddressUserPhone = null;
    target.rlChangeAddress = null;
    target.tvAddressUserAddress = null;
    target.lvGiftOrders = null;
    target.rbPeisong = null;
    target.rbZiTi = null;
    target.rgPeisongWay = null;
    target.tvDikou = null;
    target.tvAnonymityPay = null;

    // Each listener holds the activity, so removing it cuts the path from the view back to the
    // activity.
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131297002.setOnClickListener(null);
    view2131297002 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;

    // Cleared last, as the marker checked at the start of unbind.
    this.target = null;
  }

  /**
   * Forwards clicks on tv_add_address to the activity. DebouncingOnClickListener drops further
   * debounced clicks until a re-enable task it posts to the view has run, so a double tap reaches
   * the handler once.
   */
  static class TvAddAddressClick extends DebouncingOnClickListener {
    final GiftOrderActivity_ViewBinding binding;
    final GiftOrderActivity activity;

    TvAddAddressClick(GiftOrderActivity_ViewBinding binding, GiftOrderActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    /**
     * The base class calls this only for a click that was not suppressed; p0 is the tapped view.
     */
    @Override
    public void doClick(View p0) {
      this.activity.onViewClicked(p0);
    }
  }

  /**
   * Same forwarding, for the change-address row.
   */
  static class RlChangeAddressClick extends DebouncingOnClickListener {
    final GiftOrderActivity_ViewBinding binding;
    final GiftOrderActivity activity;

    RlChangeAddressClick(GiftOrderActivity_ViewBinding binding, GiftOrderActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
      this.activity.onViewClicked(p0);
    }
  }

  /**
   * Same forwarding, for tv_anonymity_pay.
   */
  static class TvAnonymityPayClick extends DebouncingOnClickListener {
    final GiftOrderActivity_ViewBinding binding;
    final GiftOrderActivity activity;

    TvAnonymityPayClick(GiftOrderActivity_ViewBinding binding, GiftOrderActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
      this.activity.onViewClicked(p0);
    }
  }

  /**
   * Same forwarding, for the back view.
   */
  static class BackClick extends DebouncingOnClickListener {
    final GiftOrderActivity_ViewBinding binding;
    final GiftOrderActivity activity;

    BackClick(GiftOrderActivity_ViewBinding binding, GiftOrderActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
      this.activity.onViewClicked(p0);
    }
  }

  /**
   * Same forwarding, for tv_go_pay. Debouncing keeps a quick double tap from calling the handler
   * twice for this view.
   */
  static class TvGoPayClick extends DebouncingOnClickListener {
    final GiftOrderActivity_ViewBinding binding;
    final GiftOrderActivity activity;

    TvGoPayClick(GiftOrderActivity_ViewBinding binding, GiftOrderActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
      this.activity.onViewClicked(p0);
    }
  }

  /**
   * Same forwarding, for the rl_dikou row.
   */
  static class RlDikouClick extends DebouncingOnClickListener {
    final GiftOrderActivity_ViewBinding binding;
    final GiftOrderActivity activity;

    RlDikouClick(GiftOrderActivity_ViewBinding binding, GiftOrderActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
      this.activity.onViewClicked(p0);
    }
  }
}
