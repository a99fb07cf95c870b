/*
 * Binds the fragment's task ListView when the binding is created and sets it back to null on
 * unbind.
 */
package com.ralsania.ximoqu.ximoqu.ui.my;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class EveryDayTaskFragment_ViewBinding<T extends EveryDayTaskFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EveryDayTaskFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lvTask = Utils.findRequiredViewAsType(source, R.id.lv_task, "field 'lvTask'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once, because the first call sets target to null and a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvTask = null;

    this.target = null;
  }
}
