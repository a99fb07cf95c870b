/*
 * Binds the rcyMulu field of a CourseMuLuFragment to its view and clears it again on unbind.
 */
package com.ralsania.ximoqu.ximoqu.ui.study;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class CourseMuLuFragment_ViewBinding<T extends CourseMuLuFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseMuLuFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the source view has no R.id.rcy_mulu view of type RecyclerView.
    target.rcyMulu = Utils.findRequiredViewAsType(source, R.id.rcy_mulu, "field 'rcyMulu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcyMulu = null;

    this.target = null;
  }
}
