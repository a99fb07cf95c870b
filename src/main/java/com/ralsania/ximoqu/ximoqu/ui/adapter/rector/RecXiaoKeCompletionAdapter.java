/*
 * Shows TeacherRankInfo rows as cards that all use one layout. Each card shows an avatar, a name,
 * a rank, actual and expected counts, and a percent. The card whose teacher id matches the stored
 * selection gets a 1dp themed border.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.rector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RConstraintLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.TeacherRankInfo;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

import lib.common.display.DisplayUtils;

public final class RecXiaoKeCompletionAdapter extends AppAdapter<TeacherRankInfo> {

    /**
     * Despite its name, this is compared with each row's teacher id, not with its index in the
     * list, and it starts at 0.
     */
    private int selectedPosition;

    public RecXiaoKeCompletionAdapter(Context context) {
        super(context);
    }

    public void setSelectedPosition(int selectedPosition) {
        // This only stores the value. Cards already on screen keep their old border until they are
        // bound again.
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public XiaoKeCompletionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new XiaoKeCompletionHolder();
    }

    public final class XiaoKeCompletionHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatImageView avatarView;
        private final AppCompatTextView teacherNameView;
        private final AppCompatTextView rankView;
        private final AppCompatTextView actualXiaoKeView;
        private final AppCompatTextView expectedXiaoKeView;
        private final AppCompatTextView progressView;

        private XiaoKeCompletionHolder() {
            super(R.layout.rec_xiao_ke_completion_item);
            avatarView = findViewById(R.id.m_iv_avatar);
            teacherNameView = findViewById(R.id.m_tv_teacher_name);
            rankView = findViewById(R.id.m_tv_rank);
            actualXiaoKeView = findViewById(R.id.m_tv_actual_xiao_ke);
            expectedXiaoKeView = findViewById(R.id.m_tv_expected_xiao_ke);
            progressView = findViewById(R.id.m_tv_progress);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            TeacherRankInfo rankInfo = getItem(position);

            // The cast needs the layout's root view to be an RConstraintLayout.
            RConstraintLayout layout = (RConstraintLayout) itemView;
            // the selected teacher's card gets a themed border
            if (selectedPosition == rankInfo.getTeacherId()) {
                layout.getHelper().setBorderColorNormal(getColor(R.color.rector_theme_normal_color)).setBorderWidthNormal(DisplayUtils.dp2px(1.0F));
            }
            else {
                // The border is reset on the other branch because holders are reused. Without
                // this, a recycled card would keep an earlier highlight.
                layout.getHelper().setBorderColorNormal(getColor(R.color.transparent)).setBorderWidthNormal(DisplayUtils.dp2px(0.0F));
            }
            // The default teacher avatar shows while the image loads and also when loading fails,
            // and the image is cropped to a circle.
            ImageLoader.with(getContext())
                    .load(rankInfo.getAppHeader())
                    .placeholder(R.drawable.avatar_teacher)
                    .error(R.drawable.avatar_teacher)
                    .circleCrop()
                    .into(avatarView);

            teacherNameView.setText(rankInfo.getTeacherName());
            rankView.setText(rankInfo.getRank());
            actualXiaoKeView.setText(rankInfo.getSj());
            expectedXiaoKeView.setText(rankInfo.getTotNum());
            // The percent is shown as text with a sign added and is never parsed, so a non-numeric
            // value still binds.
            progressView.setText(rankInfo.getZb() + "%");
        }
    }
}
