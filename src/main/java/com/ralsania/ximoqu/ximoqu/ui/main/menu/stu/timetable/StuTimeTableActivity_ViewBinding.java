/*
 * Connects StuTimeTableActivity's calendar, month header and class list fields to views looked up
 * in the given source. Clicks on the header, back button and record link are routed to
 * onViewClicked(View) through debounced listeners. unbind reverses this: it nulls the activity's
 * fields, detaches each listener and clears the target, and it may be called only once.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.timetable;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.ListViewNoScroll;

public class StuTimeTableActivity_ViewBinding<T extends StuTimeTableActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewTvRecord;

  private View viewTvTime;

  @UiThread
  public StuTimeTableActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The lookup fails when the id is missing from the layout, and the description names the field
    // or method that needed the view.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked tell the three views apart by id.
        target.onViewClicked(p0);
      }
    });
    target.lvTabCourse = Utils.findRequiredViewAsType(source, R.id.lv_tab_course, "field 'lvTabCourse'", ListViewNoScroll.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
    viewTvRecord = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the activity's references to its views.
    target.calendarView = null;
    target.tvTime = null;
    target.lvTabCourse = null;

    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvRecord.setOnClickListener(null);
    viewTvRecord = null;

    this.target = null;
  }
}
