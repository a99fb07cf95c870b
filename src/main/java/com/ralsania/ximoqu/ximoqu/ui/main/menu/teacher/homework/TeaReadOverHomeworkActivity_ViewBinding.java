/*
 * Binds TeaReadOverHomeworkActivity's views to its fields and routes four clickable views to its
 * onViewClicked, in the ButterKnife style. The constructor looks up each view in source by id and
 * throws if one is missing or of the wrong type. It keeps the clickable views in private fields so
 * that unbind can later clear both the activity's fields and those listeners. Call the constructor
 * once on the UI thread before the fields are used, and call unbind at most once.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.homework;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralsania.ximoqu.ximoqu.R;

/**
 * View binding of TeaReadOverHomeworkActivity in the shape ButterKnife 8.4 generates (the tree lacks the generated
 * class): finds the bound views, casting each to its field type, and wires the click methods.
 */
public class TeaReadOverHomeworkActivity_ViewBinding<T extends TeaReadOverHomeworkActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * These view references exist only so unbind can remove their click listeners.
   */
  private View viewIvDeleteRecord;

  private View viewRlRecordPlay;

  private View viewTvReadOver;

  private View viewBack;

  @UiThread
  public TeaReadOverHomeworkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field cast and a click listener, so the view is
    // looked up only once.
    View view;
    // findRequiredViewAsType looks up the id and casts to the field's type; the description string
    // only labels the error raised on a missing or mistyped view.
    target.rcyImages = Utils.findRequiredViewAsType(source, R.id.rcy_images, "field 'rcyImages'", RecyclerView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'tvHomeworkName'", TextView.class);
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    // The view is found once, cast for the field, stored for unbind, and then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_delete_record, "field 'ivDeleteRecord' and method 'onViewClicked'");
    target.ivDeleteRecord = Utils.castView(view, R.id.iv_delete_record, "field 'ivDeleteRecord'", ImageView.class);
    viewIvDeleteRecord = view;
    // Every listener passes the clicked view to the same onViewClicked, so the activity must tell
    // the sources apart by view id; the debouncing listener ignores a click that follows too
    // closely on one just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
    target.ivRecordType = Utils.findRequiredViewAsType(source, R.id.iv_record_type, "field 'ivRecordType'", ImageView.class);
    target.tvRecordType = Utils.findRequiredViewAsType(source, R.id.tv_record_type, "field 'tvRecordType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_record_play, "field 'rlRecordPlay' and method 'onViewClicked'");
    target.rlRecordPlay = Utils.castView(view, R.id.rl_record_play, "field 'rlRecordPlay'", RelativeLayout.class);
    viewRlRecordPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTeacherComment = Utils.findRequiredViewAsType(source, R.id.tv_teacher_comment, "field 'tvTeacherComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_read_over, "field 'tvReadOver' and method 'onViewClicked'");
    target.tvReadOver = Utils.castView(view, R.id.tv_read_over, "field 'tvReadOver'", TextView.class);
    viewTvReadOver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no field, only the click method, so viewBack is the only reference to it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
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
    // A second unbind throws instead of running into the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding views after unbinding.
    target.rcyImages = null;
    target.tvStudentName = null;
    target.tvHomeworkName = null;
    target.ivRecord = null;
    target.tvRecord = null;
    target.ivDeleteRecord = null;
    target.rlRecord = null;
    target.ivRecordType = null;
    target.tvRecordType = null;
    target.rlRecordPlay = null;
    target.tvTeacherComment = null;
    target.tvReadOver = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewIvDeleteRecord.setOnClickListener(null);
    viewIvDeleteRecord = null;
    viewRlRecordPlay.setOnClickListener(null);
    viewRlRecordPlay = null;
    viewTvReadOver.setOnClickListener(null);
    viewTvReadOver = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // Cleared last, so the null check above catches any further call.
    this.target = null;
  }
}
