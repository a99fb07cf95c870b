/*
 * Binds the views of a TeaHomeworkHistoryActivity layout. Three fields receive the tv_time,
 * rcy_homework_history and rl_no_data views, and the back and rl_time views forward clicks to
 * onViewClicked(View) through debounced listeners. unbind nulls the three fields, removes both
 * listeners and drops the target.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.homework;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class TeaHomeworkHistoryActivity_ViewBinding<T extends TeaHomeworkHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296294;

  private View view2131296857;

  @UiThread
  public TeaHomeworkHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view is not of the given class. The quoted text names the field in that message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field \'tvTime\'", TextView.class);
    target.rcyHomeworkHistory = Utils.findRequiredViewAsType(source, R.id.rcy_homework_history, "field \'rcyHomeworkHistory\'", RecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field \'rlNoData\'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method \'onViewClicked\'");
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method \'onViewClicked\'");
    view2131296857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both views share one handler, which tells them apart by the id of v.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target marks the binding as released, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's view fields are nulled so they no longer refer to the released views.
    target.tvTime = null;
    target.rcyHomeworkHistory = null;
    target.rlNoData = null;

    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;

    this.target = null;
  }
}
