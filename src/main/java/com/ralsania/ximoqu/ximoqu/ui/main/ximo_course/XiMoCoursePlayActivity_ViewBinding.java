/*
 * Looks up the activity's video player and content frame in the inflated view and stores them in
 * the target's fields, clearing them again on unbind.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.ximo_course;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.MyCourseListPlayer;

public class XiMoCoursePlayActivity_ViewBinding<T extends XiMoCoursePlayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public XiMoCoursePlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.play_course, "field 'mVideoPlayer'", MyCourseListPlayer.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoPlayer = null;
    target.flContent = null;

    this.target = null;
  }
}
