/*
 * Connects ListOfWorkActivity to its layout. The constructor looks up the list and the no-data
 * text and stores them in the activity's fields. It also attaches debounced click listeners on
 * back and tv_award that forward to onViewClicked. unbind undoes all of this and may succeed only
 * once.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.list_of_work;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class ListOfWorkActivity_ViewBinding<T extends ListOfWorkActivity> implements Unbinder {
  protected T target;

  /**
   * Each clicked view is kept so unbind can remove its listener later.
   */
  private View view2131297005;

  private View view2131296294;

  @UiThread
  public ListOfWorkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lvListOrWork = Utils.findRequiredViewAsType(source, R.id.lv_list_or_work, "field 'lvListOrWork'", ListView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_award, "method 'onViewClicked'");
    view2131297005 = view;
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
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvListOrWork = null;
    target.tvNoData = null;

    // The listeners are removed so the views no longer hold a path back to the activity.
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;

    this.target = null;
  }
}
