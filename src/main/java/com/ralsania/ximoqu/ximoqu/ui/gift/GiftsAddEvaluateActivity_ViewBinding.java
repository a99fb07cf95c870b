/*
 * Binds the add-evaluation screen's list and controller layout into the activity and wires its
 * back button. The constructor fills the two fields and attaches a debouncing listener to the back
 * view. unbind() clears these fields, detaches the listener, and nulls target so that a repeated
 * call throws.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class GiftsAddEvaluateActivity_ViewBinding<T extends GiftsAddEvaluateActivity> implements Unbinder {
  /**
   * Becomes null after unbind(); that null check is what rejects a second unbind.
   */
  protected T target;

  /**
   * The back view has no field on the activity, so this is its only reference for removing the
   * listener later.
   */
  private View viewBack;

  @UiThread
  public GiftsAddEvaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rcyGifts = Utils.findRequiredViewAsType(source, R.id.rcy_gifts, "field 'rcyGifts'", RecyclerView.class);
    target.llController = Utils.findRequiredViewAsType(source, R.id.ll_controller, "field 'llController'", LinearLayout.class);
    // Throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new BackClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rcyGifts = null;
    target.llController = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }

  static class BackClick extends DebouncingOnClickListener {
    final GiftsAddEvaluateActivity_ViewBinding binding;
    final GiftsAddEvaluateActivity target;

    BackClick(GiftsAddEvaluateActivity_ViewBinding binding, GiftsAddEvaluateActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      // Unlike the shopping-car binding, this handler calls onViewClicked with no argument, so
      // that method cannot tell which view was clicked.
      this.target.onViewClicked();
    }
  }
}
