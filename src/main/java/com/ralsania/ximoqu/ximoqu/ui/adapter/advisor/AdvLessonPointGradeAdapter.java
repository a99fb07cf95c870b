/*
 * Binds each grade row to a name, a student count and a nested avatar list that folds open or shut
 * when the row is tapped. The open flag is stored on the GradeInfo item itself. onBindView reads
 * it to restore the right look when a recycled row is bound again, and the click listener flips it
 * and animates the arrow. Both paths set the nested list's visibility, the arrow rotation and the
 * row background together, so any change to one path must be matched in the other.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.advisor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RLinearLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;
import com.ralsania.ximoqu.ximoqu.ui.adapter.teacher.TeaStudentAvatarAdapter;

import app.data.dashboard.GradeInfo;
import app.data.dashboard.UserInfo;

import lib.common.display.DisplayUtils;

import java.util.ArrayList;

/**
 * 课点年级列表
 */
public class AdvLessonPointGradeAdapter extends AppAdapter<GradeInfo> {

    public AdvLessonPointGradeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public AdvLessonPointGradeAdapter.LessonPointGradeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdvLessonPointGradeAdapter.LessonPointGradeViewHolder();
    }

    /**
     * Holds one grade row; its nested RecyclerView shows that grade's students through a separate
     * avatar adapter.
     */
    public final class LessonPointGradeViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView courseNameView;
        private final AppCompatTextView studentCountView;
        private final AppCompatImageView arrowView;
        private final RecyclerView recyclerView;

        private LessonPointGradeViewHolder() {
            super(R.layout.adv_lesson_point_grade_item);
            courseNameView = (AppCompatTextView) findViewById(R.id.m_tv_course_name);
            studentCountView = (AppCompatTextView) findViewById(R.id.m_tv_student_num);
            arrowView = (AppCompatImageView) findViewById(R.id.m_iv_arrow);

            recyclerView = (RecyclerView) findViewById(R.id.m_recycler_view);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindView(int position) {
            GradeInfo gradeInfo = getItem(position);
            courseNameView.setText(gradeInfo.getGradeName());
            // The number shown comes from getCount on the item, not from the size of the student
            // list passed to loadAvatars.
            studentCountView.setText("已有" + gradeInfo.getCount() + "名学员");
            loadAvatars(gradeInfo.getStudent());

            // The bound state is applied without animation: an open grade shows the list with the
            // arrow at 90 degrees and the highlight background, and a closed grade hides the list
            // with the arrow at 0 and a white background.
            if (gradeInfo.isOpen()) {
                recyclerView.setVisibility(View.VISIBLE);
                arrowView.setRotation(90f);
                ((RLinearLayout) itemView).getHelper().setBackgroundColorNormal(getColor(R.color.adviser_normal_color));
            } else {
                recyclerView.setVisibility(View.GONE);
                arrowView.setRotation(0f);
                ((RLinearLayout) itemView).getHelper().setBackgroundColorNormal(getColor(R.color.white));
            }

            // Only the last row gets 10dp bottom corners. Every other row resets them to 0,
            // because a reused holder may have been the last row before.
            if (position == getItemCount() - 1) {
                ((RLinearLayout) itemView).getHelper().setCornerRadiusBottomLeft(DisplayUtils.dp2px(10.f));
                ((RLinearLayout) itemView).getHelper().setCornerRadiusBottomRight(DisplayUtils.dp2px(10.f));
            } else {
                ((RLinearLayout) itemView).getHelper().setCornerRadiusBottomLeft(DisplayUtils.dp2px(0.f));
                ((RLinearLayout) itemView).getHelper().setCornerRadiusBottomRight(DisplayUtils.dp2px(0.f));
            }

            // 展开动画
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener flips the flag of the item captured when the row was bound.
                    // Because onBindView sets a new listener on each bind, the captured item is
                    // always the row's current one. The arrow turns to 90 or 0 over 200ms, while
                    // the list and the background switch at once.
                    if (!gradeInfo.isOpen()) {
                        gradeInfo.setOpen(true);
                        ViewCompat.animate(arrowView).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(90).start();
                        recyclerView.setVisibility(View.VISIBLE);
                        ((RLinearLayout) itemView).getHelper().setBackgroundColorNormal(getColor(R.color.adviser_normal_color));
                    } else {
                        gradeInfo.setOpen(false);
                        ViewCompat.animate(arrowView).setDuration(200).setInterpolator(new DecelerateInterpolator()).rotation(0).start();
                        recyclerView.setVisibility(View.GONE);
                        ((RLinearLayout) itemView).getHelper().setBackgroundColorNormal(getColor(R.color.white));
                    }
                }
            });
        }

        /**
         * Builds a fresh avatar adapter on every bind and gives it this grade's students, so a
         * recycled row drops the previous grade's avatars.
         */
        private void loadAvatars(ArrayList<UserInfo> userInfos) {
            TeaStudentAvatarAdapter adapter = new TeaStudentAvatarAdapter(getContext());
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

                }
            });

            // The adapter is attached to the nested list first and then given its data.
            recyclerView.setAdapter(adapter);
            adapter.setData(userInfos);
        }
    }
}
