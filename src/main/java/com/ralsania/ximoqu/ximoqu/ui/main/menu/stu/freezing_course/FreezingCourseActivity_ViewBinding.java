/*
 * Connects FreezingCourseActivity to its layout. The constructor looks up three TextViews into the
 * activity's fields and wires six clickable views to its onViewClicked, and unbind undoes both.
 * Each listener passes the clicked view along, so the activity tells the views apart by id.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.freezing_course;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class FreezingCourseActivity_ViewBinding<T extends FreezingCourseActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept in fields so unbind can remove their listeners later.
   */
  private View viewSelectCourse;

  private View viewBack;

  private View viewStartTime;

  private View viewEndTime;

  private View viewHistory;

  private View viewSubmit;

  @UiThread
  public FreezingCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw if the id is missing from source or the
    // view has the wrong type, so the layout must contain all nine ids.
    target.tvMySelectCourse = Utils.findRequiredViewAsType(source, R.id.tv_my_select_course, "field 'tvMySelectCourse'", TextView.class);
    target.tvMyStartTime = Utils.findRequiredViewAsType(source, R.id.tv_my_start_time, "field 'tvMyStartTime'", TextView.class);
    target.tvMyEndTime = Utils.findRequiredViewAsType(source, R.id.tv_my_end_time, "field 'tvMyEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // does not open two pickers or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onViewClicked'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_course, "method 'onViewClicked'");
    viewSelectCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onViewClicked'");
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onViewClicked'");
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMySelectCourse = null;
    target.tvMyStartTime = null;
    target.tvMyEndTime = null;

    // Each listener is cleared before its reference is dropped, so the views no longer reach the
    // activity through it.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewSelectCourse.setOnClickListener(null);
    viewSelectCourse = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    // Clearing target last is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
