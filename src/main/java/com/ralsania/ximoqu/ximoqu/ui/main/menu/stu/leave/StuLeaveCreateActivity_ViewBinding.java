/*
 * Attaches StuLeaveCreateActivity to its views. The constructor binds the selected-course and
 * course-list text views to the activity's fields. It sends clicks on back, history,
 * select-course, course-list and submit to the one onViewClicked method, which branches on the
 * view id. unbind clears the fields, detaches and forgets each listened view, then drops the
 * target.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.leave;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class StuLeaveCreateActivity_ViewBinding<T extends StuLeaveCreateActivity> implements Unbinder {
  protected T target;

  private View view2131296294;

  private View view2131297213;

  private View view2131297091;

  private View view2131296842;

  private View view2131296759;

  @UiThread
  public StuLeaveCreateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Both lookups fail with the quoted field name if the layout lacks the id or the view is not a
    // TextView.
    target.tvMySelectCourse = Utils.findRequiredViewAsType(source, R.id.tv_my_select_course, "field 'tvMySelectCourse'", TextView.class);
    target.tvMyCourseList = Utils.findRequiredViewAsType(source, R.id.tv_my_course_list, "field 'tvMyCourseList'", TextView.class);
    view2131296294 = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296294.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131297091 = Utils.findRequiredView(source, R.id.tv_history, "method 'onViewClicked'");
    view2131297091.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131296842 = Utils.findRequiredView(source, R.id.rl_select_course, "method 'onViewClicked'");
    view2131296842.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131296759 = Utils.findRequiredView(source, R.id.rl_course_list, "method 'onViewClicked'");
    view2131296759.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of the five listeners passes the clicked view through unchanged, and debouncing limits
    // repeated taps, such as a double tap on submit.
    view2131297213 = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131297213.setOnClickListener(new DebouncingOnClickListener() {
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
    // A null target means this binding was already released, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMySelectCourse = null;
    target.tvMyCourseList = null;

    // Each stored view is detached before it is nulled, so no listener still holding the activity
    // stays on a live view.
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;

    this.target = null;
  }
}
