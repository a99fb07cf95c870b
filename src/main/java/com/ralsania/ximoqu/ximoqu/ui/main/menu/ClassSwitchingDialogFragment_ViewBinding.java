/*
 * Attaches ClassSwitchingDialogFragment to its inflated view. The constructor fills the title and
 * both wheel fields, then puts a debounced click listener on each of tv_select, tv_cancle, tv_next
 * and rl_bg, and every one forwards the clicked view to onViewClicked. The four views are kept in
 * fields so unbind can detach their listeners, clear the fragment's view fields and drop the
 * target. A second unbind throws IllegalStateException.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.ralsania.ximoqu.ximoqu.R;

public class ClassSwitchingDialogFragment_ViewBinding<T extends ClassSwitchingDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear its listener.
   */
  private View view2131297191;

  private View view2131297015;

  private View view2131297148;

  private View view2131296747;

  @UiThread
  public ClassSwitchingDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookups run against the source view passed in, which is the layout inflated in
    // onCreateView and passed to ButterKnife.bind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wheelviewWeek = Utils.findRequiredViewAsType(source, R.id.wheelview_week, "field 'wheelviewWeek'", WheelView.class);
    target.wheelviewTime = Utils.findRequiredViewAsType(source, R.id.wheelview_time, "field 'wheelviewTime'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'onViewClicked'");
    view2131297191 = view;
    // DebouncingOnClickListener ignores a further click that arrives while an earlier bound click
    // is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    view2131297015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bg, "method 'onViewClicked'");
    view2131296747 = view;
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
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.wheelviewWeek = null;
    target.wheelviewTime = null;

    // Each listener is removed before its field is nulled, because the field is this object's only
    // handle on that view.
    view2131297191.setOnClickListener(null);
    view2131297191 = null;
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;

    this.target = null;
  }
}
