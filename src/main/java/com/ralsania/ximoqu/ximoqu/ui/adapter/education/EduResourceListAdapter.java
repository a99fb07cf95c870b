/*
 * Binds lead records (LeadInfo2) into rows of the edu_resource_list_item layout, using one
 * ResourceViewHolder per row. Each holder looks up its views once in its constructor. onBindView
 * then fills those views from the item at the given position. Binding also sets each row's outer
 * margins by position, which gives the first row top spacing and the last row bottom spacing.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.education;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.LeadInfo2;

import lib.common.display.DisplayUtils;
import lib.common.util.DateUtils;

public class EduResourceListAdapter extends AppAdapter<LeadInfo2> {

    public EduResourceListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ResourceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResourceViewHolder();
    }

    /**
     * Holds the row's views, which are found once, so later binds only set text, colors and icons.
     */
    public final class ResourceViewHolder extends AppAdapter<?>.ViewHolder{
        private final AppCompatTextView nameText;
        private final AppCompatTextView courseNameText;
        private final RTextView statusText;
        private final AppCompatTextView ageText;
        private final AppCompatTextView phoneText;
        private final AppCompatTextView channelText;
        private final AppCompatTextView adviserText;
        private final AppCompatTextView campusNameText;
        private final AppCompatTextView createTimeText;
        private final AppCompatImageView genderIcon;

        private ResourceViewHolder(){
            super(R.layout.edu_resource_list_item);
            nameText = findViewById(R.id.m_tv_name);
            courseNameText = findViewById(R.id.m_tv_course_name);
            statusText = findViewById(R.id.m_tv_status);
            ageText = findViewById(R.id.m_tv_age);
            phoneText = findViewById(R.id.m_tv_phone);
            channelText = findViewById(R.id.m_tv_channel);
            adviserText = findViewById(R.id.m_tv_adviser);
            campusNameText = findViewById(R.id.m_tv_campus_name);
            createTimeText = findViewById(R.id.m_tv_create_time);
            genderIcon = findViewById(R.id.m_iv_gender);
        }


        @Override
        public void onBindView(int position) {
            LeadInfo2 leadInfo = getItem(position);

            nameText.setText(leadInfo.getName());
            courseNameText.setText(leadInfo.getLessonName());
            Integer studentStatus = leadInfo.getIsOrder();
            // Every row sets the label. A status of 1 shows "已成单" in
            // adviser_normal_color; any other value, null included, shows "未成单" in color_e6.
            if (studentStatus != null && studentStatus == 1) {
                statusText.setText("已成单");
                statusText.getHelper().setBackgroundColorNormal(getColor(R.color.adviser_normal_color));
            }else{
                statusText.setText("未成单");
                statusText.getHelper().setBackgroundColorNormal(getColor(R.color.color_e6));
            }
            ageText.setText(leadInfo.getAge());
            phoneText.setText(leadInfo.getMobile());
            channelText.setText(leadInfo.getSourceName());
            adviserText.setText(leadInfo.getAdviserName());
            campusNameText.setText(leadInfo.getCampusName());
            // create time is in seconds, padded to milliseconds
            createTimeText.setText(DateUtils.formatMillis( Long.parseLong(leadInfo.getAddTime()+"000"),"yyyy-MM-dd"));
            // Only a gender of exactly 1 shows the boy icon, and every other value shows the girl
            // icon. The drawable is set as the view's background, not as its image source.
            genderIcon.setBackgroundResource(leadInfo.getGender() == 1 ? R.drawable.icon_boy: R.drawable.icon_girl);

            // Holders are recycled, so every branch assigns both margins; skipping one would let a
            // row keep spacing from an earlier position. The params object is edited in place.
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
            // Position 0 is checked first, so a single-item list gives its only row the 16dp top
            // margin and no 56dp bottom margin. With three items, row 0 gets 16dp top, row 2 gets
            // 56dp bottom and row 1 gets neither.
            if (position == 0){
                params.topMargin = DisplayUtils.dp2px(16.0f);
                params.bottomMargin = DisplayUtils.dp2px(0.0f);
            }else if (position == getItemCount()-1){
                params.topMargin = DisplayUtils.dp2px(0f);
                params.bottomMargin = DisplayUtils.dp2px(56.0f);
            }else {
                params.topMargin = DisplayUtils.dp2px(0.0f);
                params.bottomMargin = DisplayUtils.dp2px(0.0f);
            }
        }
    }

}
