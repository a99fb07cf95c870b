/*
 * Binds SearchActivity's views and click handlers, following the ButterKnife binding pattern. The
 * constructor looks up five view fields in the source view; a required lookup fails if an id is
 * absent. Clicks on the clear-history, back and search views are all routed to onViewClicked.
 * unbind nulls those fields, detaches the listeners and drops the target. After that, a second
 * unbind throws.
 */
package com.ralsania.ximoqu.ximoqu.ui.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.FlowTagLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept in fields so that unbind can remove their listeners.
   */
  private View view2131297019;

  private View view2131296468;

  private View view2131297190;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.ftlHotSearch = Utils.findRequiredViewAsType(source, R.id.ftl_hot_search, "field 'ftlHotSearch'", FlowTagLayout.class);
    // This view is both a bound field and a click target, so it is found once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_clear_history_search, "field 'tvClearHistorySearch' and method 'onViewClicked'");
    target.tvClearHistorySearch = Utils.castView(view, R.id.tv_clear_history_search, "field 'tvClearHistorySearch'", TextView.class);
    view2131297019 = view;
    // The debouncing listener filters out rapid repeated clicks before it forwards to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ftlHistorySearch = Utils.findRequiredViewAsType(source, R.id.ftl_history_search, "field 'ftlHistorySearch'", FlowTagLayout.class);
    target.historySearch = Utils.findRequiredViewAsType(source, R.id.history_search, "field 'historySearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131297190 = view;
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
    // A cleared target marks an earlier unbind, so calling unbind again is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editSearch = null;
    target.ftlHotSearch = null;
    target.tvClearHistorySearch = null;
    target.ftlHistorySearch = null;
    target.historySearch = null;

    view2131297019.setOnClickListener(null);
    view2131297019 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131297190.setOnClickListener(null);
    view2131297190 = null;

    this.target = null;
  }
}
