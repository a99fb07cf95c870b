/*
 * Connects the views of a group post detail screen to GroupDetailActivity's fields and sends taps
 * on five views to its single onViewClicked method, which must tell them apart by view id. The
 * constructor looks up each view in source and fails at once if a required view is missing or has
 * the wrong type. The clickable views are kept in private fields only so that unbind can detach
 * their listeners. unbind reverses the constructor and works once per instance.
 */
package com.ralsania.ximoqu.ximoqu.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.GridViewNoScroll;

/**
 * View binding of GroupDetailActivity in the shape ButterKnife 8.4 generates (the tree lacks the generated
 * class): finds the bound views, casting each to its field type, and wires the click methods.
 */
public class GroupDetailActivity_ViewBinding<T extends GroupDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  protected T target;

  /**
   * Each of these holds a click target for unbind; tvAttention and tvBtnGood are also stored in
   * the activity's fields.
   */
  private View viewTvAttention;

  private View viewTvBtnGood;

  private View viewBack;

  private View viewTvBtnComment;

  private View viewIvShare;

  @UiThread
  public GroupDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view cannot be cast; the quoted text names the field in that message.
    target.ivMyIcon = Utils.findRequiredViewAsType(source, R.id.iv_my_icon, "field 'ivMyIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    // Views that are both a field and a click target are looked up once as plain Views and then
    // cast for the field, so one object serves both roles.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    viewTvAttention = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myAppbar = Utils.findRequiredViewAsType(source, R.id.my_appbar, "field 'myAppbar'", AppBarLayout.class);
    target.gvPhotos = Utils.findRequiredViewAsType(source, R.id.gv_photos, "field 'gvPhotos'", GridViewNoScroll.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_good, "field 'tvBtnGood' and method 'onViewClicked'");
    target.tvBtnGood = Utils.castView(view, R.id.tv_btn_good, "field 'tvBtnGood'", TextView.class);
    viewTvBtnGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cdlGroup = Utils.findRequiredViewAsType(source, R.id.cdl_group, "field 'cdlGroup'", CoordinatorLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.rlBtns = Utils.findRequiredViewAsType(source, R.id.rl_btns, "field 'rlBtns'", RelativeLayout.class);
    // back, tv_btn_comment and iv_share have no field in the activity; only their listener is
    // bound.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_comment, "method 'onViewClicked'");
    viewTvBtnComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewIvShare = view;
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
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to these views, so any use of them after
    // unbind finds null.
    target.ivMyIcon = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvComment = null;
    target.tvAttention = null;
    target.myAppbar = null;
    target.gvPhotos = null;
    target.tvBtnGood = null;
    target.cdlGroup = null;
    target.tvCommentNum = null;
    target.rlBtns = null;

    // Each listener is removed before its reference is cleared, because after that the view can no
    // longer be reached from here.
    viewTvAttention.setOnClickListener(null);
    viewTvAttention = null;
    viewTvBtnGood.setOnClickListener(null);
    viewTvBtnGood = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvBtnComment.setOnClickListener(null);
    viewTvBtnComment = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;

    this.target = null;
  }
}
