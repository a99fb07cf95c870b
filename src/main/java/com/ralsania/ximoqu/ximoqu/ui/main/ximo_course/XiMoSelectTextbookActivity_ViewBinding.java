/*
 * Stores the activity's ListView in the target's field and attaches a debounced click listener on
 * the back view that calls onViewClicked. unbind clears the field, detaches that listener and
 * drops the target.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.ximo_course;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class XiMoSelectTextbookActivity_ViewBinding<T extends XiMoSelectTextbookActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can remove its listener.
   */
  private View view2131296294;

  @UiThread
  public XiMoSelectTextbookActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lvTextbook = Utils.findRequiredViewAsType(source, R.id.lv_textbook, "field 'lvTextbook'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296294 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvTextbook = null;

    // Removing the listener drops its hold on target; the view reference is then cleared too.
    view2131296294.setOnClickListener(null);
    view2131296294 = null;

    this.target = null;
  }
}
