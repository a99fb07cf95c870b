/*
 * Binds the views of a homework history detail screen to fields of its activity and routes two
 * clicks to it through ButterKnife. The constructor looks up each required view in the given
 * source view, assigns nine of them to the target's fields, and attaches debouncing click
 * listeners to the back and record views. It keeps those two views so that unbind can detach them
 * again. unbind clears every field, removes both listeners and drops the target, and it can
 * succeed only once.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.homework;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsania.ximoqu.ximoqu.R;

public class HomeworkHistoryDetailActivity_ViewBinding<T extends HomeworkHistoryDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view only so that unbind can remove its listener; unbind clears it there.
   */
  private View view2131296294;

  private View view2131296837;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws at once if an id is missing from the
   * source or the view has a different class, so a layout mismatch fails when the screen opens
   * rather than later as a null field.
   */
  @UiThread
  public HomeworkHistoryDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'tvHomeworkName'", TextView.class);
    target.rcyImages = Utils.findRequiredViewAsType(source, R.id.rcy_images, "field 'rcyImages'", RecyclerView.class);
    target.tvTeacherComment = Utils.findRequiredViewAsType(source, R.id.tv_teacher_comment, "field 'tvTeacherComment'", TextView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.rlStudentName = Utils.findRequiredViewAsType(source, R.id.rl_student_name, "field 'rlStudentName'", RelativeLayout.class);
    target.rlYuyin = Utils.findRequiredViewAsType(source, R.id.rl_yuyin, "field 'rlYuyin'", RelativeLayout.class);
    target.teacherComment = Utils.findRequiredViewAsType(source, R.id.teacher_comment, "field 'teacherComment'", TextView.class);
    // Both listeners pass the clicked view to the same onViewClicked method of the target.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296294 = view;
    view.setOnClickListener(new BackClick(this, target));
    view = Utils.findRequiredView(source, R.id.rl_record, "method 'onViewClicked'");
    view2131296837 = view;
    view.setOnClickListener(new RlRecordClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStudentName = null;
    target.tvHomeworkName = null;
    target.rcyImages = null;
    target.tvTeacherComment = null;
    target.ivRecord = null;
    target.tvRecord = null;
    target.rlStudentName = null;
    target.rlYuyin = null;
    target.teacherComment = null;

    // Listeners are removed before the references are dropped, so a later click no longer reaches
    // the released activity.
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;

    this.target = null;
  }

  /**
   * Forwards a back click to the target once DebouncingOnClickListener has filtered out rapid
   * repeat clicks.
   */
  static class BackClick extends DebouncingOnClickListener {
    final HomeworkHistoryDetailActivity target;
    final HomeworkHistoryDetailActivity_ViewBinding binding;

    BackClick(HomeworkHistoryDetailActivity_ViewBinding binding, HomeworkHistoryDetailActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }

  static class RlRecordClick extends DebouncingOnClickListener {
    final HomeworkHistoryDetailActivity target;
    final HomeworkHistoryDetailActivity_ViewBinding binding;

    RlRecordClick(HomeworkHistoryDetailActivity_ViewBinding binding, HomeworkHistoryDetailActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }
}
