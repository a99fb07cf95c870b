package com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.homework;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

/**
 * Binds the back button and the history label to the activity's onViewClicked; unbind() must run
 * once to release both views and the target.
 */
public class TeaHomeworkListActivity_ViewBinding<T extends TeaHomeworkListActivity> implements Unbinder {
  protected T target;

  private View view2131296294;

  private View view2131297092;

  @UiThread
  public TeaHomeworkListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so both views must exist before
    // any listener is set.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296294 = view;
    view.setOnClickListener(new TeaHomeworkListActivity_ViewBinding$1(this, target));
    view = Utils.findRequiredView(source, R.id.tv_homework_history, "method 'onViewClicked'");
    view2131297092 = view;
    view.setOnClickListener(new TeaHomeworkListActivity_ViewBinding$2(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() call fails here instead of dereferencing views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;

    this.target = null;
  }
}
