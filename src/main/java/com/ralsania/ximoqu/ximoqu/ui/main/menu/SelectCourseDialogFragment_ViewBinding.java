package com.ralsania.ximoqu.ximoqu.ui.main.menu;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

/**
 * Hooks the four picker items to onViewClicked; none of them are stored on the fragment, only kept
 * here for unbinding.
 */
public class SelectCourseDialogFragment_ViewBinding<T extends SelectCourseDialogFragment> implements Unbinder {
  protected T target;

  private View ruanbiView;

  private View yingbiView;

  private View guohuaView;

  private View cancelView;

  @UiThread
  public SelectCourseDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, so removing an item from the layout requires removing it
    // from the click list too.
    view = Utils.findRequiredView(source, R.id.tv_ruanbi, "method 'onViewClicked'");
    ruanbiView = view;
    view.setOnClickListener(new SelectCourseDialogFragment_ViewBinding$1(this, target));
    view = Utils.findRequiredView(source, R.id.tv_yingbi, "method 'onViewClicked'");
    yingbiView = view;
    view.setOnClickListener(new SelectCourseDialogFragment_ViewBinding$2(this, target));
    view = Utils.findRequiredView(source, R.id.tv_guohua, "method 'onViewClicked'");
    guohuaView = view;
    view.setOnClickListener(new SelectCourseDialogFragment_ViewBinding$3(this, target));
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new SelectCourseDialogFragment_ViewBinding$4(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Detaching every listener breaks the reference chain from the views back to the fragment.
    ruanbiView.setOnClickListener(null);
    ruanbiView = null;
    yingbiView.setOnClickListener(null);
    yingbiView = null;
    guohuaView.setOnClickListener(null);
    guohuaView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
