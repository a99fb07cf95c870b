/*
 * Binds TeaTimeTableActivity's time label, calendar and table list to its fields. It routes clicks
 * on the time label, back and record views to the activity's onViewClicked. The constructor throws
 * if a required view is missing or mistyped. unbind clears the fields and listeners and may be
 * called only once.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.timetable;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.haibin.calendarview.CalendarView;
import com.ralsania.ximoqu.ximoqu.R;

/**
 * View binding of TeaTimeTableActivity in the shape ButterKnife 8.4 generates (the tree lacks the generated
 * class): finds the bound views, casting each to its field type, and wires the click methods.
 */
public class TeaTimeTableActivity_ViewBinding<T extends TeaTimeTableActivity> implements Unbinder {
  /**
   * Stays non-null until unbind; null means the bindings were cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View viewTvTime;

  private View viewBack;

  private View viewTvRecord;

  @UiThread
  public TeaTimeTableActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The time label is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each click source reaches the same onViewClicked with its view, so the activity branches
        // on view id.
        target.onViewClicked(p0);
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.rcyTable = Utils.findRequiredViewAsType(source, R.id.rcy_table, "field 'rcyTable'", RecyclerView.class);
    // The back and record views have no fields, so these private references are their only
    // holders.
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
    // A repeated unbind throws rather than dereferencing already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.calendarView = null;
    target.rcyTable = null;

    // Listeners are detached so the views no longer call into the released activity.
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvRecord.setOnClickListener(null);
    viewTvRecord = null;

    this.target = null;
  }
}
