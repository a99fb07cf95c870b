package com.ralsania.ximoqu.ximoqu.ui.my;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

/**
 * Connects MoneyXiActivity to its layout. The constructor fills the five view fields and attaches
 * debouncing click listeners to the sign-in text and the back view. Both listeners forward to the
 * same onViewClicked(View), which tells them apart by id. The two clickable views are kept in
 * fields so unbind can detach their listeners. unbind then nulls the view fields and the target,
 * and a second call throws IllegalStateException.
 */
public class MoneyXiActivity_ViewBinding<T extends MoneyXiActivity> implements Unbinder {
  protected T target;

  private View view2131297206;

  private View view2131296294;

  @UiThread
  public MoneyXiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivSelfIcon = Utils.findRequiredViewAsType(source, R.id.iv_self_icon, "field 'ivSelfIcon'", ImageView.class);
    // The sign-in view is both a bound field and a click source. It is found once as a plain View,
    // cast to TextView for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_signin, "field 'tvSignin' and method 'onViewClicked'");
    target.tvSignin = Utils.castView(view, R.id.tv_signin, "field 'tvSignin'", TextView.class);
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXiMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_xi_money_num, "field 'tvXiMoneyNum'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tb_xi_money, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_tab, "field 'mViewPager'", ViewPager.class);
    // The back view has no field on the target. It is kept here only so its listener can be
    // cleared later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296294 = view;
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

    target.ivSelfIcon = null;
    target.tvSignin = null;
    target.tvXiMoneyNum = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;

    this.target = null;
  }
}
