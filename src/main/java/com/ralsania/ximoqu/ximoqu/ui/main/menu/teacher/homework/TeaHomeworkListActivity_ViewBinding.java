/*
 * Binds the back and homework-history views of a teacher homework list screen so their clicks
 * reach the activity's onViewClicked, and later undoes that binding. The constructor finds both
 * views in the source view, keeps them in fields and attaches debouncing listeners; unbind clears
 * those listeners and the target, so it can run only once.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.homework;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class TeaHomeworkListActivity_ViewBinding<T extends TeaHomeworkListActivity> implements Unbinder {
  protected T target;

  private View view2131296294;

  private View view2131297092;

  @UiThread
  public TeaHomeworkListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails here if the layout lacks the id, so a missing view shows up at bind
    // time rather than on click.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296294 = view;
    view.setOnClickListener(new BackClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_homework_history, "method 'onViewClicked'");
    view2131297092 = view;
    view.setOnClickListener(new TvHomeworkHistoryClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;

    this.target = null;
  }

  /**
   * Both listener classes call the same onViewClicked, so the activity must tell the clicks apart
   * by the view passed in.
   */
  static class BackClick extends DebouncingOnClickListener {
    final TeaHomeworkListActivity_ViewBinding binding;
    final TeaHomeworkListActivity activity;

    BackClick(TeaHomeworkListActivity_ViewBinding binding, TeaHomeworkListActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onViewClicked(view);
    }
  }

  static class TvHomeworkHistoryClick extends DebouncingOnClickListener {
    final TeaHomeworkListActivity_ViewBinding binding;
    final TeaHomeworkListActivity activity;

    TvHomeworkHistoryClick(TeaHomeworkListActivity_ViewBinding binding, TeaHomeworkListActivity activity) {
      this.binding = binding;
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.onViewClicked(view);
    }
  }
}
