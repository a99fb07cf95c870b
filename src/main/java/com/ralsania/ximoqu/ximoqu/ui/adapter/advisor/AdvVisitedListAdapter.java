/*
 * Binds VisitInfo records into visit cards and switches all cards between two layouts through one
 * adapter-wide edit flag. The holder caches its views once. onBindView converts second-based
 * timestamp strings into yyyy-MM-dd text and picks the gender icon and teacher label. Depending on
 * the flag, it shows either the action buttons or the order-time row. It also adjusts the card's
 * outer margins by position. setEditMode changes only the flag, which takes effect as rows are
 * bound again.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.advisor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.VisitInfo;

import lib.common.display.DisplayUtils;
import support.util.text.StringUtils;
import lib.common.util.DateUtils;

public final class AdvVisitedListAdapter extends AppAdapter<VisitInfo> {

    /**
     * False by default, so cards show the call and action buttons until setEditMode(true) is
     * called.
     */
    private boolean editMode;

    public AdvVisitedListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public VisitedListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VisitedListViewHolder();
    }

    public final class VisitedListViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView nameText;

        private final AppCompatTextView firstVisitTime;

        private final AppCompatImageView genderImage;

        private final RTextView callPhoneButton;

        private final AppCompatTextView ageText;

        private final AppCompatTextView phoneText;

        private final AppCompatTextView channelText;

        private final AppCompatTextView teacherText;

        private final LinearLayout orderTimeLayout;

        private final AppCompatTextView orderTimeText;

        private final RFrameLayout addTeacherLayout;

        private final RFrameLayout changeStateLayout;

        private final RFrameLayout addRecordLayout;

        private VisitedListViewHolder() {
            super(R.layout.adv_visited_list_item);

           nameText = findViewById(R.id.m_tv_name);
           firstVisitTime = findViewById(R.id.m_tv_first_visit_time);
           genderImage = findViewById(R.id.m_iv_gender);
           callPhoneButton = findViewById(R.id.m_tv_call_phone);
           ageText = findViewById(R.id.m_tv_age);
           phoneText = findViewById(R.id.m_tv_phone);
           channelText = findViewById(R.id.m_tv_channel);
           teacherText = findViewById(R.id.m_tv_teacher);
           orderTimeLayout = findViewById(R.id.m_layout_order_time);
           orderTimeText = findViewById(R.id.m_tv_order_time);
           addTeacherLayout = findViewById(R.id.m_layout_add_teacher);
           changeStateLayout = findViewById(R.id.m_layout_change_state);
           addRecordLayout = findViewById(R.id.m_layout_add_record);
        }

        @Override
        public void onBindView(int position) {
            VisitInfo item = getItem(position);

            nameText.setText(item.getVisitName());

            String firstVisitTimeStr = item.getFirstVisitTime();

            // The timestamp string holds seconds, and appending "000" turns it into milliseconds
            // without arithmetic: "12" becomes 12000. An empty value clears the text so a recycled
            // holder does not keep an old date. Text that is not all digits makes Long.parseLong
            // throw NumberFormatException.
            if (StringUtils.isNotEmpty(firstVisitTimeStr)) {
                firstVisitTime.setText(DateUtils.formatMillis(Long.parseLong(firstVisitTimeStr + "000"), "yyyy-MM-dd"));
            } else {
                firstVisitTime.setText("");
            }

            // Only a gender value of 1 selects the boy icon; every other value, including 0,
            // selects the girl icon.
            genderImage.setBackgroundResource(item.getGender() == 1 ?
                    R.drawable.icon_boy : R.drawable.icon_girl);

            ageText.setText(item.getAge());
            phoneText.setText(item.getTel());
            channelText.setText(item.getSourceName());

            // An empty teacher name shows a fixed placeholder label instead of a blank field.
            if (StringUtils.isNotEmpty(item.getTiYanTeacherName())) {
                teacherText.setText(item.getTiYanTeacherName());
            } else {
                teacherText.setText("无");
            }

            String orderTimeStr = item.getOrderTime();
            // Same seconds-to-milliseconds conversion as the first visit time. This row is visible
            // only in edit mode.
            if (StringUtils.isNotEmpty(orderTimeStr)) {
                orderTimeText.setText(DateUtils.formatMillis(Long.parseLong(orderTimeStr + "000"), "yyyy-MM-dd"));
            } else {
                orderTimeText.setText("");
            }

            // Normal mode shows the call button and the three action layouts and hides the order
            // time; edit mode is the exact inverse. Every view is set in both branches so recycled
            // holders never keep the other mode.
            if (!editMode) {
                orderTimeLayout.setVisibility(View.GONE);
                addTeacherLayout.setVisibility(View.VISIBLE);
                changeStateLayout.setVisibility(View.VISIBLE);
                addRecordLayout.setVisibility(View.VISIBLE);
                callPhoneButton.setVisibility(View.VISIBLE);
            } else {
                orderTimeLayout.setVisibility(View.VISIBLE);
                addTeacherLayout.setVisibility(View.GONE);
                changeStateLayout.setVisibility(View.GONE);
                addRecordLayout.setVisibility(View.GONE);
                callPhoneButton.setVisibility(View.GONE);
            }

            // The cast assumes the item view belongs to a RecyclerView. The first card gets 16dp
            // above it, the last gets 56dp below it, and all others sit flush. In a one-item list,
            // position 0 is also the last and the first branch wins: 16dp on top, 0dp below.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) getItemView().getLayoutParams();
            if (position == 0) { // 第一个
                layoutParams.topMargin = DisplayUtils.dp2px(16.0F);
                layoutParams.bottomMargin = DisplayUtils.dp2px(0.0F);
            } else if (position == getItemCount() - 1) {// 最后一个
                layoutParams.topMargin = DisplayUtils.dp2px(0.0F);
                layoutParams.bottomMargin = DisplayUtils.dp2px(56.0F);
            } else {
                layoutParams.topMargin = DisplayUtils.dp2px(0.0F);
                layoutParams.bottomMargin = DisplayUtils.dp2px(0.0F);
            }
        }
    }

    /**
     * Only stores the flag. Bound rows switch mode only once they are bound again, so a refresh is
     * needed afterwards.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
