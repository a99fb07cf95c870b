/*
 * Binds SettingActivity's views and clicks from an inflated source view. The constructor looks up
 * three views and stores them in the activity's fields. It then attaches debouncing click
 * listeners to nine views, and each listener forwards to the single onViewClicked method, which
 * tells the views apart by the one passed in. unbind reverses this by nulling the activity's
 * fields and removing the listeners. It may run only once per binding.
 */
package com.ralsania.ximoqu.ximoqu.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralsania.ximoqu.ximoqu.R;

/**
 * View binding of SettingActivity in the shape ButterKnife 8.4 generates (the tree lacks the generated
 * class): finds the bound views, casting each to its field type, and wires the click methods.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. Null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * The nine view fields from here on exist only so unbind can remove the click listener it set on
   * each view. None of them is exposed to the activity.
   */
  private View viewBack;

  private View viewRlMyIcon;

  private View viewRlMyName;

  private View viewRlMyChangepassword;

  private View viewRlMyAddress;

  private View viewRlMyCache;

  private View viewTvLogout;

  private View viewIvNameMore;

  private View viewTvSave;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field in the message,
    // when the id is absent from source or the view is not of the given class.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // The view with id tv_my_name must be an EditText (or a subclass) for this cast to succeed,
    // even though its id reads like a TextView.
    target.edtMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'edtMyName'", EditText.class);
    target.tvMyCache = Utils.findRequiredViewAsType(source, R.id.tv_my_cache, "field 'tvMyCache'", TextView.class);
    // These click-only views are found without a cast, because the listener only needs a View. The
    // quoted description appears in the exception message if the id is missing.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    // A DebouncingOnClickListener drops a tap that quickly follows another accepted tap, so a fast
    // double tap does not run onViewClicked twice. All nine listeners share the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the activity can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_icon, "method 'onViewClicked'");
    viewRlMyIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_name, "method 'onViewClicked'");
    viewRlMyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_changePassword, "method 'onViewClicked'");
    viewRlMyChangepassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_address, "method 'onViewClicked'");
    viewRlMyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_cache, "method 'onViewClicked'");
    viewRlMyCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    viewTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_name_more, "method 'onViewClicked'");
    viewIvNameMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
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
    // A second unbind, or an unbind after the target was cleared, fails here instead of hitting
    // null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields means the activity no longer holds the views after unbinding.
    target.ivIcon = null;
    target.edtMyName = null;
    target.tvMyCache = null;

    // The anonymous listeners capture target, so leaving them on the views would keep the activity
    // reachable through its views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRlMyIcon.setOnClickListener(null);
    viewRlMyIcon = null;
    viewRlMyName.setOnClickListener(null);
    viewRlMyName = null;
    viewRlMyChangepassword.setOnClickListener(null);
    viewRlMyChangepassword = null;
    viewRlMyAddress.setOnClickListener(null);
    viewRlMyAddress = null;
    viewRlMyCache.setOnClickListener(null);
    viewRlMyCache = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
    viewIvNameMore.setOnClickListener(null);
    viewIvNameMore = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;

    // Set last, so the guard above only starts firing once every reference has been released.
    this.target = null;
  }
}
