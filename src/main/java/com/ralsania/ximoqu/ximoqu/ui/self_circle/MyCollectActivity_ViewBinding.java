/*
 * Wires MyCollectActivity's annotated fields and click handler to views in the layout it was
 * given. The constructor looks up each view by id, casts where a type is required and assigns it
 * to the target; the back and edit views both forward clicks to onViewClicked. The two click views
 * are kept in fields so unbind can remove their listeners and drop every view reference on the
 * target.
 */
package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class MyCollectActivity_ViewBinding<T extends MyCollectActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the edit view so unbind can detach its click listener; the next field does the same for
   * the back view.
   */
  private View view2131297053;

  private View view2131296294;

  @UiThread
  public MyCollectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups fail when an id is missing from the layout or has the wrong type,
    // rather than leaving the field null.
    target.rbCourse = Utils.findRequiredViewAsType(source, R.id.rb_course, "field 'rbCourse'", RadioButton.class);
    target.vCourse = Utils.findRequiredView(source, R.id.v_course, "field 'vCourse'");
    target.rbGift = Utils.findRequiredViewAsType(source, R.id.rb_gift, "field 'rbGift'", RadioButton.class);
    target.vGift = Utils.findRequiredView(source, R.id.v_gift, "field 'vGift'");
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view2131297053 = view;
    // Both click listeners are debouncing listeners, so rapid repeat taps do not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rgSelect = Utils.findRequiredViewAsType(source, R.id.rg_select, "field 'rgSelect'", RadioGroup.class);
    target.vpCollect = Utils.findRequiredViewAsType(source, R.id.vp_collect, "field 'vpCollect'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbCourse = null;
    target.vCourse = null;
    target.rbGift = null;
    target.vGift = null;
    target.tvEdit = null;
    target.rgSelect = null;
    target.vpCollect = null;

    // Removing the listeners releases the anonymous classes, which hold the target activity.
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;

    this.target = null;
  }
}
