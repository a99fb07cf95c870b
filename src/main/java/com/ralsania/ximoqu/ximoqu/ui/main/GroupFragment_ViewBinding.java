/*
 * Connects a GroupFragment to its inflated layout. The constructor looks up each required view in
 * source and stores three of them in the fragment's fields. It gives four views click listeners,
 * and each listener calls the fragment's onViewClicked with the clicked view. The four clickable
 * views are also kept in this object so that unbind can detach their listeners, and unbind may run
 * only once.
 */
package com.ralsania.ximoqu.ximoqu.ui.main;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralsania.ximoqu.ximoqu.R;

/**
 * View binding of GroupFragment in the shape ButterKnife 8.4 generates (the tree lacks the generated
 * class): finds the bound views, casting each to its field type, and wires the click methods.
 */
public class GroupFragment_ViewBinding<T extends GroupFragment> implements Unbinder {
  /**
   * Set to null at the end of unbind; the null check there depends on this to reject a second
   * call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the three
   * fields below.
   */
  private View viewIvToTop;

  private View viewIvSubmit;

  private View viewRlIcon;

  private View viewRlMessage;

  @UiThread
  public GroupFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source, findRequiredViewAsType throws and names the quoted
    // description in the message; it also fails if the view is not of the given class.
    target.ivSelfIcon = Utils.findRequiredViewAsType(source, R.id.iv_self_icon, "field 'ivSelfIcon'", ImageView.class);
    target.vMessageDoc = Utils.findRequiredViewAsType(source, R.id.v_message_doc, "field 'vMessageDoc'", View.class);
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onViewClicked'");
    // The view is looked up once, then cast for the field and reused for the listener, because
    // this id is both a bound field and a click source.
    target.ivToTop = Utils.castView(view, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
    viewIvToTop = view;
    // The debouncing listener drops rapid repeated clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id only gets a click handler and is not stored in the fragment, so the lookup is not
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_submit, "method 'onViewClicked'");
    viewIvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_icon, "method 'onViewClicked'");
    viewRlIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
    viewRlMessage = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields releases the views held there.
    target.ivSelfIcon = null;
    target.vMessageDoc = null;
    target.ivToTop = null;

    // Removing the listeners stops the views from calling back into a fragment whose bindings are
    // gone.
    viewIvToTop.setOnClickListener(null);
    viewIvToTop = null;
    viewIvSubmit.setOnClickListener(null);
    viewIvSubmit = null;
    viewRlIcon.setOnClickListener(null);
    viewRlIcon = null;
    viewRlMessage.setOnClickListener(null);
    viewRlMessage = null;

    this.target = null;
  }
}
