/*
 * Wires the upload activity's layout: it looks up the image grid and the counter text into the
 * activity's fields and makes the back, homework-list and submit views forward clicks to
 * onViewClicked. The three view fields keep the clicked views so unbind can remove their listeners
 * and drop every reference. A second unbind throws because target is already null.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.homework;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class UploadHomeWorkActivity_ViewBinding<T extends UploadHomeWorkActivity> implements Unbinder {
  protected T target;

  private View view2131296294;

  private View view2131297093;

  private View view2131297213;

  @UiThread
  public UploadHomeWorkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description when the layout lacks the id or the view has a
    // different type.
    target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296294 = view;
    // The debouncing listener filters rapid repeat clicks before handing the view to
    // onViewClicked, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_homework_list, "method 'onViewClicked'");
    view2131297093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131297213 = view;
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageList = null;
    target.tvNumber = null;

    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;

    // Clearing target marks the binding as released, so a later unbind fails at the check above.
    this.target = null;
  }
}
