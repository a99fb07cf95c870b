/*
 * Attaches a SelectLeaveCoursePointDialogFragment to its views. The constructor looks up the
 * course point list and the empty-state layout by id and stores them in the fragment's fields. It
 * also routes clicks on the cancel text and the background layout to the fragment's onViewClicked
 * through debouncing listeners. unbind clears all of this and drops the target, so it works once
 * per binding.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.leave;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class SelectLeaveCoursePointDialogFragment_ViewBinding<T extends SelectLeaveCoursePointDialogFragment> implements Unbinder {
  protected T target;

  private View view2131297013;

  private View view2131296747;

  @UiThread
  public SelectLeaveCoursePointDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or is not a ListView, and the quoted text
    // names the field in that error.
    target.lvCoursePoint = Utils.findRequiredViewAsType(source, R.id.lv_course_point, "field 'lvCoursePoint'", ListView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    view2131297013 = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131297013.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both listeners pass on the clicked view, so onViewClicked must tell cancel from background
    // by the view's id.
    view2131296747 = Utils.findRequiredView(source, R.id.rl_bg, "method 'onViewClicked'");
    view2131296747.setOnClickListener(new DebouncingOnClickListener() {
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
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvCoursePoint = null;
    target.rlNoData = null;

    // Detaching the listeners lets go of the anonymous classes that hold the fragment, so the
    // views no longer keep it reachable.
    view2131297013.setOnClickListener(null);
    view2131297013 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;

    this.target = null;
  }
}
