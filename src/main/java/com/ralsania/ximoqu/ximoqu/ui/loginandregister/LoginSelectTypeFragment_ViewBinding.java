/*
 * Binds LoginSelectTypeFragment's five view fields from an inflated layout and sends clicks on the
 * next and close views to the fragment's onViewClicked(View). The constructor fills the fields,
 * attaches one debouncing listener to each clickable view and keeps those views privately. unbind
 * sets the fields to null, detaches both listeners and clears target, so it can run only once.
 */
package com.ralsania.ximoqu.ximoqu.ui.loginandregister;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class LoginSelectTypeFragment_ViewBinding<T extends LoginSelectTypeFragment> implements Unbinder {
  protected T target;

  private View viewNext;

  private View viewClose;

  @UiThread
  public LoginSelectTypeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rbStudent = Utils.findRequiredViewAsType(source, R.id.rb_student, "field 'rbStudent'", RadioButton.class);
    target.rbTeacher = Utils.findRequiredViewAsType(source, R.id.rb_teacher, "field 'rbTeacher'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'rbOther'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    // tv_next both fills tvNext and takes clicks, so it is found untyped first and then cast,
    // which keeps the same instance in viewNext.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new TvNextClick(this, target));
    // iv_close has no fragment field, so viewClose is its only reference here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new IvCloseClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, rather than calling setOnClickListener
    // on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbStudent = null;
    target.rbTeacher = null;
    target.rbOther = null;
    target.rgType = null;
    target.tvNext = null;

    // Each listener holds the fragment, so detaching it stops these views from calling into the
    // fragment after unbind.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewClose.setOnClickListener(null);
    viewClose = null;

    this.target = null;
  }

  // Forwards debounced clicks to the fragment.
  static class TvNextClick extends DebouncingOnClickListener {
    final LoginSelectTypeFragment_ViewBinding binding;
    final LoginSelectTypeFragment target;

    TvNextClick(LoginSelectTypeFragment_ViewBinding binding, LoginSelectTypeFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      // p0 is the clicked view. onViewClicked uses its id to choose between the next logic and
      // dismiss.
      target.onViewClicked(p0);
    }
  }

  // Forwards debounced clicks to the fragment.
  static class IvCloseClick extends DebouncingOnClickListener {
    final LoginSelectTypeFragment_ViewBinding binding;
    final LoginSelectTypeFragment target;

    IvCloseClick(LoginSelectTypeFragment_ViewBinding binding, LoginSelectTypeFragment target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      // The close click reaches the same handler, which dismisses the dialog without reporting a
      // type.
      target.onViewClicked(p0);
    }
  }
}
