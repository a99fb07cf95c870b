/*
 * Connects LoginActivity's fields to the views of an inflated layout and sends clicks on ten views
 * to the activity's single onViewClicked(View), following Butterknife's Unbinder contract. The
 * constructor looks up each view by id under source. It stores each view on the activity, or in a
 * private field for views that only take clicks, and attaches a debouncing listener to each
 * clickable view. unbind later clears the same activity fields and detaches those listeners. The
 * constructor must have run before unbind, and unbind may run only once per instance, since a
 * second call finds target null and throws.
 */
package com.ralsania.ximoqu.ximoqu.ui.loginandregister;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Activity that receives the views. It is set to null at the end of unbind, and that null is how
   * a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each private View field below holds one clickable view so unbind can remove its listener.
   * Close, student, teacher, other, back, register and login have no field on the activity, so
   * these fields are the binding's only references to them.
   */
  private View viewGetCode;

  private View viewLoginType;

  private View viewPasswordType;

  private View viewClose;

  private View viewStudent;

  private View viewTeacher;

  private View viewOther;

  private View viewBack;

  private View viewRegister;

  private View viewLogin;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast for the activity field if one exists,
    // kept in a private field, and then given its listener.
    View view;
    target.rlStateSelect = Utils.findRequiredViewAsType(source, R.id.rl_state_select, "field 'rlStateSelect'", RelativeLayout.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.edtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'edtPhoneNum'", EditText.class);
    target.tvCodeType = Utils.findRequiredViewAsType(source, R.id.tv_code_type, "field 'tvCodeType'", TextView.class);
    // tv_get_code both fills a field and takes clicks, so it is found untyped first and cast
    // separately, which keeps the same View instance for unbind.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new TvGetCodeClick(this, target));
    target.edtCodeType = Utils.findRequiredViewAsType(source, R.id.edt_code_type, "field 'edtCodeType'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'tvLoginType' and method 'onViewClicked'");
    target.tvLoginType = Utils.castView(view, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    viewLoginType = view;
    view.setOnClickListener(new TvLoginTypeClick(this, target));
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_password_type, "field 'ivPasswordType' and method 'onViewClicked'");
    target.ivPasswordType = Utils.castView(view, R.id.iv_password_type, "field 'ivPasswordType'", ImageView.class);
    viewPasswordType = view;
    view.setOnClickListener(new IvPasswordTypeClick(this, target));
    // The resource id is spelled iv_colse. This view has no activity field, only a listener.
    view = Utils.findRequiredView(source, R.id.iv_colse, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new IvColseClick(this, target));
    // Student, teacher, other, back, register and login all reach the same onViewClicked, so the
    // activity must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_student, "method 'onViewClicked'");
    viewStudent = view;
    view.setOnClickListener(new TvStudentClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_teacher, "method 'onViewClicked'");
    viewTeacher = view;
    view.setOnClickListener(new TvTeacherClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'onViewClicked'");
    viewOther = view;
    view.setOnClickListener(new TvOtherClick(this, target));
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new BackClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    viewRegister = view;
    view.setOnClickListener(new TvRegisterClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    viewLogin = view;
    view.setOnClickListener(new TvLoginClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears in two passes. Activity fields go first, then each stored clickable view loses its
    // listener and is dropped, so neither the activity nor this binding keeps the views reachable
    // through these references.
    T target = this.target;
    // Guards against a second unbind. By then every stored view is null and the setOnClickListener
    // calls below would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlStateSelect = null;
    target.tvPhoneNum = null;
    target.edtPhoneNum = null;
    target.tvCodeType = null;
    target.tvGetCode = null;
    target.edtCodeType = null;
    target.tvLoginType = null;
    target.rlLogin = null;
    target.ivPasswordType = null;

    // Each listener holds the activity, so without this detach a later click on the view would
    // still call onViewClicked after unbind.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewLoginType.setOnClickListener(null);
    viewLoginType = null;
    viewPasswordType.setOnClickListener(null);
    viewPasswordType = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewStudent.setOnClickListener(null);
    viewStudent = null;
    viewTeacher.setOnClickListener(null);
    viewTeacher = null;
    viewOther.setOnClickListener(null);
    viewOther = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;

    // Cleared last so the guard at the top of unbind rejects any later call.
    this.target = null;
  }

  // Forwards debounced clicks to the activity.
  static class TvGetCodeClick extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity target;

    TvGetCodeClick(LoginActivity_ViewBinding binding, LoginActivity target) {
      this.binding = binding;
      this.target = target;
    }

    /**
     * Called by DebouncingOnClickListener once a click passes its debounce. p0 is the clicked
     * view, and onViewClicked switches on it.
     */
    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
  }

  // Forwards debounced clicks to the activity.
  static class TvLoginTypeClick extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity target;

    TvLoginTypeClick(LoginActivity_ViewBinding binding, LoginActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
  }

  // Forwards debounced clicks to the activity.
  static class IvPasswordTypeClick extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity target;

    IvPasswordTypeClick(LoginActivity_ViewBinding binding, LoginActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
  }

  // Forwards debounced clicks to the activity.
  static class IvColseClick extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity target;

    IvColseClick(LoginActivity_ViewBinding binding, LoginActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      // The close view has no activity field, so the handler can only identify it by the id of p0.
      target.onViewClicked(p0);
    }
  }

  // Forwards debounced clicks to the activity.
  static class TvStudentClick extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity target;

    TvStudentClick(LoginActivity_ViewBinding binding, LoginActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
  }

  // Forwards debounced clicks to the activity.
  static class TvTeacherClick extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity target;

    TvTeacherClick(LoginActivity_ViewBinding binding, LoginActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
  }

  // Forwards debounced clicks to the activity.
  static class TvOtherClick extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity target;

    TvOtherClick(LoginActivity_ViewBinding binding, LoginActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      // All ten listener classes forward identically. A separate instance per view is created in
      // the constructor, and doClick uses only target.
      target.onViewClicked(p0);
    }
  }

  // Forwards debounced clicks to the activity.
  static class BackClick extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity target;

    BackClick(LoginActivity_ViewBinding binding, LoginActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
  }

  // Forwards debounced clicks to the activity.
  static class TvRegisterClick extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity target;

    TvRegisterClick(LoginActivity_ViewBinding binding, LoginActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
  }

  // Forwards debounced clicks to the activity.
  static class TvLoginClick extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity target;

    TvLoginClick(LoginActivity_ViewBinding binding, LoginActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      // Login is the last view wired in the constructor and the last one detached in unbind.
      target.onViewClicked(p0);
    }
  }
}
