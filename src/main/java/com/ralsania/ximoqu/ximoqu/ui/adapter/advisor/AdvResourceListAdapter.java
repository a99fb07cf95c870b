/*
 * Shows one lead per card: name, course, age, phone, source, creation and callback dates, and a
 * gender icon. Both dates are treated as seconds and widened to milliseconds by appending three
 * zeros, then formatted as year-month-day. Card margins depend on the position, giving the list a
 * 16dp gap above the first card and a 56dp gap below the last.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.advisor;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RFrameLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.LeadInfo;

import lib.common.util.DateUtils;
import lib.common.display.DisplayUtils;

/**
 * 资源列表
 */
public final class AdvResourceListAdapter extends AppAdapter<LeadInfo> {

    public AdvResourceListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ResourceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResourceViewHolder();
    }

    /**
     * Holds one lead card; each view is found once in the constructor and rebound for every lead.
     */
    public final class ResourceViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView nameView;
        private final AppCompatTextView courseNameView;
        private final AppCompatTextView ageView;
        private final AppCompatTextView phoneView;
        private final AppCompatTextView channelView;
        private final AppCompatTextView createTimeView;
        private final AppCompatTextView returnVisitTimeView;
        private final RFrameLayout recordLayout;
        private final RFrameLayout changeStateLayout;
        private final AppCompatImageView genderView;

        private ResourceViewHolder(){
            super(R.layout.adv_resource_list_item);
            nameView = (AppCompatTextView) findViewById(R.id.m_tv_name);
            courseNameView = (AppCompatTextView) findViewById(R.id.m_tv_course_name);
            ageView = (AppCompatTextView) findViewById(R.id.m_tv_age);
            phoneView = (AppCompatTextView) findViewById(R.id.m_tv_phone);
            channelView = (AppCompatTextView) findViewById(R.id.m_tv_channel);
            createTimeView = (AppCompatTextView) findViewById(R.id.m_tv_create_time);
            returnVisitTimeView = (AppCompatTextView) findViewById(R.id.m_tv_return_visit_time);
            recordLayout = (RFrameLayout) findViewById(R.id.m_layout_record);
            changeStateLayout = (RFrameLayout) findViewById(R.id.m_layout_change_state);
            genderView = (AppCompatImageView) findViewById(R.id.m_iv_gender);

        }


        @Override
        public void onBindView(int position) {
            LeadInfo leadInfo = getItem(position);
            nameView.setText(leadInfo.getName());
            courseNameView.setText(leadInfo.getLessonName());
            ageView.setText(leadInfo.getAge());
            phoneView.setText(leadInfo.getMobile());
            channelView.setText(leadInfo.getSourceName());
            // Appending "000" turns seconds into milliseconds: 1000 becomes 1000000. Text that is
            // not a whole number makes parseLong throw.
            long addTime = Long.parseLong(leadInfo.getAddTime()+"000");
            createTimeView.setText(DateUtils.formatMillis(addTime, "yyyy-MM-dd"));
            // The callback date goes through the same seconds-to-milliseconds step, so it must
            // also be whole-number text or parseLong throws.
            long gwCallbackDate = Long.parseLong(leadInfo.getGwCallbackDate()+"000");
            returnVisitTimeView.setText(DateUtils.formatMillis(gwCallbackDate, "yyyy-MM-dd"));

            int gender = leadInfo.getGender();
            // Only gender 1 shows the boy icon. Every other value, including 0 or an unset code,
            // shows the girl icon.
            genderView.setBackgroundResource(gender==1 ? R.drawable.icon_boy:R.drawable.icon_girl);


            // The params are edited in place on each bind, and every branch sets both margins
            // because holders move between positions. In a one-item list, position 0 is also the
            // last, but the first branch wins, so that card gets 16dp on top and no 56dp gap
            // below.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
            if (position == 0) {
                layoutParams.topMargin = DisplayUtils.dp2px(16);
                layoutParams.bottomMargin = DisplayUtils.dp2px(0);
            } else if (position == getItemCount()-1) {
                layoutParams.topMargin = DisplayUtils.dp2px(0);
                layoutParams.bottomMargin = DisplayUtils.dp2px(56);
            } else {
                layoutParams.topMargin = DisplayUtils.dp2px(0);
                layoutParams.bottomMargin = DisplayUtils.dp2px(0);
            }
        }
    }
}
