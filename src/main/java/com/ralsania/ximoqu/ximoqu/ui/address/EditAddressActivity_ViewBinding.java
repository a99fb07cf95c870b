/*
 * Connects EditAddressActivity to its layout through ButterKnife. The constructor looks up the
 * four input views and assigns them into the activity's fields. It then attaches a debouncing
 * click listener to the back, delete, save and region views, and each listener forwards the tapped
 * view to onViewClicked, which switches on its id. The clickable views are kept in fields so that
 * unbind can detach their listeners and drop each reference.
 */
package com.ralsania.ximoqu.ximoqu.ui.address;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> implements Unbinder {
  protected T target;

  private View view2131296294;

  private View view2131296744;

  private View view2131296991;

  private View view2131297189;

  @UiThread
  public EditAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type; the quoted text names the field in that error.
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'edtUserName'", EditText.class);
    target.edtUserPhone = Utils.findRequiredViewAsType(source, R.id.edt_user_phone, "field 'edtUserPhone'", EditText.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.edtUserAddressDetail = Utils.findRequiredViewAsType(source, R.id.edt_user_address_detail, "field 'edtUserAddressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296294 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap on save or delete
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_delete, "method 'onViewClicked'");
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_address, "method 'onViewClicked'");
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_select, "method 'onViewClicked'");
    view2131296744 = view;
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
    // A second unbind call fails here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtUserName = null;
    target.edtUserPhone = null;
    target.tvUserAddress = null;
    target.edtUserAddressDetail = null;

    // Each listener is removed before its reference is dropped, so these views no longer call back
    // into the activity.
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296991.setOnClickListener(null);
    view2131296991 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;

    this.target = null;
  }
}
