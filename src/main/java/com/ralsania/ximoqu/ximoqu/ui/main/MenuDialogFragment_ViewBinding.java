/*
 * Wires a MenuDialogFragment to its inflated layout. The constructor looks up five views by id and
 * stores them in the fragment's fields, then attaches a debounced click listener to the dismiss
 * icon that calls the fragment's no-argument onViewClicked. unbind reverses this: it nulls those
 * fields and detaches the listener, and may be called only once per binding.
 */
package com.ralsania.ximoqu.ximoqu.ui.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class MenuDialogFragment_ViewBinding<T extends MenuDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener from the dismiss icon.
   */
  private View dismissView;

  @UiThread
  public MenuDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // so a layout change fails here rather than at first use.
    target.gvMenus = Utils.findRequiredViewAsType(source, R.id.gv_menus, "field 'gvMenus'", GridView.class);
    target.rlWeather = Utils.findRequiredViewAsType(source, R.id.rl_weather, "field 'rlWeather'", RelativeLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.tvMainMenuData = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_data, "field 'tvMainMenuData'", TextView.class);
    target.tvMainMenuWeather = Utils.findRequiredViewAsType(source, R.id.tv_main_menu_weather, "field 'tvMainMenuWeather'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClicked'");
    dismissView = view;
    view.setOnClickListener(new IvDismissClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvMenus = null;
    target.rlWeather = null;
    target.rlBg = null;
    target.tvMainMenuData = null;
    target.tvMainMenuWeather = null;

    dismissView.setOnClickListener(null);
    dismissView = null;

    this.target = null;
  }

  static class IvDismissClick extends DebouncingOnClickListener {
    final MenuDialogFragment_ViewBinding binding;
    final MenuDialogFragment target;

    IvDismissClick(MenuDialogFragment_ViewBinding binding, MenuDialogFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked();
    }
  }
}
