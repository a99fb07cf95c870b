/*
 * Binds the list screen's right-hand text view to its field and routes clicks on it and on the
 * back view to the activity's onViewClicked through ButterKnife's debouncing listeners. The
 * constructor must run on the UI thread and throws at once if either id is missing. unbind clears
 * the field, removes both listeners and the target, and throws if it is called a second time.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.homework;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class HomeworkListActivity_ViewBinding<T extends HomeworkListActivity> implements Unbinder {
  protected T target;

  private View view2131297184;

  private View view2131296294;

  @UiThread
  public HomeworkListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_right is looked up once as a plain view and cast to TextView for the field, and that same
    // view also receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297184 = view;
    view.setOnClickListener(new TvRightClick(this, target));
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296294 = view;
    view.setOnClickListener(new BackClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRight = null;

    // Both listeners are detached before their views are dropped, so late clicks no longer call
    // into the released activity.
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;

    this.target = null;
  }

  static class TvRightClick extends DebouncingOnClickListener {
    final HomeworkListActivity target;
    final HomeworkListActivity_ViewBinding binding;

    TvRightClick(HomeworkListActivity_ViewBinding binding, HomeworkListActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }

  static class BackClick extends DebouncingOnClickListener {
    final HomeworkListActivity target;
    final HomeworkListActivity_ViewBinding binding;

    BackClick(HomeworkListActivity_ViewBinding binding, HomeworkListActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }
}
