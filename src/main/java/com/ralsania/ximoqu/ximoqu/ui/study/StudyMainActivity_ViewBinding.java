/*
 * Binds StudyMainActivity's views and clicks from an inflated source view. Some views are plain
 * fields. Others are both a field and a click target: each is found once, cast to the field's
 * type, and then given a listener. One back view is a click target only. Every listener forwards
 * to onViewClicked, and unbind clears the fields and listeners once, failing if called again.
 */
package com.ralsania.ximoqu.ximoqu.ui.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.MyCourseJzPlayer;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * View binding of StudyMainActivity in the shape ButterKnife 8.4 generates (the tree lacks the generated
 * class): finds the bound views, casting each to its field type, and wires the click methods.
 */
public class StudyMainActivity_ViewBinding<T extends StudyMainActivity> implements Unbinder {
  /**
   * The activity being bound. Null after unbind, which lets a repeated unbind be detected.
   */
  protected T target;

  /**
   * The five view fields are kept only so unbind can detach the click listeners. Four of them also
   * live in the activity's fields.
   */
  private View viewRlKeepOut;

  private View viewIvEva;

  private View viewIvLike;

  private View viewTvShowMore;

  private View viewIvBack;

  @UiThread
  public StudyMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, findRequiredView throws if the id is
    // missing. castView then throws IllegalStateException if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_keep_out, "field 'rlKeepOut' and method 'onViewClicked'");
    target.rlKeepOut = Utils.castView(view, R.id.rl_keep_out, "field 'rlKeepOut'", RelativeLayout.class);
    viewRlKeepOut = view;
    // The same view object gets the listener, so the activity's field and the click target are one
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings: each must exist and be of the named class, or the constructor throws.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tb_my_circle, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_tab_course, "field 'mViewPager'", ViewPager.class);
    // The player field requires the layout's jz_video view to be this custom player class.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'mVideoPlayer'", MyCourseJzPlayer.class);
    view = Utils.findRequiredView(source, R.id.iv_eva, "field 'ivEva' and method 'onViewClicked'");
    target.ivEva = Utils.castView(view, R.id.iv_eva, "field 'ivEva'", ImageView.class);
    viewIvEva = view;
    // Debounced, so a quick double tap does not run onViewClicked twice. Every listener here calls
    // the same method with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    viewIvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCourseImg = Utils.findRequiredViewAsType(source, R.id.iv_course_img, "field 'ivCourseImg'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.ratingBarCourse = Utils.findRequiredViewAsType(source, R.id.ratingBar_course, "field 'ratingBarCourse'", ScaleRatingBar.class);
    target.tvCourseTeacher = Utils.findRequiredViewAsType(source, R.id.tv_course_teacher, "field 'tvCourseTeacher'", TextView.class);
    target.courseDetail = Utils.findRequiredViewAsType(source, R.id.course_detail, "field 'courseDetail'", TextView.class);
    target.tvCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_course_detail, "field 'tvCourseDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_show_more, "field 'tvShowMore' and method 'onViewClicked'");
    target.tvShowMore = Utils.castView(view, R.id.tv_show_more, "field 'tvShowMore'", TextView.class);
    viewTvShowMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back only gets a listener. The activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    // Makes unbind single-use, since the fields below are dereferenced without null checks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears all thirteen bound fields so the activity stops holding views after unbinding.
    target.rlKeepOut = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mVideoPlayer = null;
    target.ivEva = null;
    target.ivLike = null;
    target.ivCourseImg = null;
    target.tvCourseName = null;
    target.ratingBarCourse = null;
    target.tvCourseTeacher = null;
    target.courseDetail = null;
    target.tvCourseDetail = null;
    target.tvShowMore = null;

    // Removing the listeners drops their captured reference to target from the views.
    viewRlKeepOut.setOnClickListener(null);
    viewRlKeepOut = null;
    viewIvEva.setOnClickListener(null);
    viewIvEva = null;
    viewIvLike.setOnClickListener(null);
    viewIvLike = null;
    viewTvShowMore.setOnClickListener(null);
    viewTvShowMore = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
