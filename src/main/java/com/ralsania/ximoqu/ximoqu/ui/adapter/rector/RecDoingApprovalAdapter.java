/*
 * Shows ActivityInfo items as rows with a cover image, a creation time, a type label, a date range
 * and a state badge. Timestamps are read as seconds and turned into milliseconds by appending
 * three zeros to the text before parsing. The selectedPosition value set from outside decides
 * which approval states get a badge. A value of 1 shows pending and not-passed items. Any other
 * value shows agreed and rejected items, and also switches between an arrow and a look label based
 * on the activity type. The last row gets a 30dp bottom margin.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.rector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.ActivityInfo;

import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

import lib.common.display.DisplayUtils;
import lib.common.util.DateUtils;

/**
 * 活动审批
 */
public class RecDoingApprovalAdapter extends AppAdapter<ActivityInfo> {

    /**
     * Used as a mode flag, not as an item id: 1 and every other value select different badge rules
     * in onBindView.
     */
    private int selectedPosition;

    public RecDoingApprovalAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public DoingApprovalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DoingApprovalHolder();
    }

    /**
     * Only stores the value. Rows pick it up the next time they are bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final class DoingApprovalHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final RImageView coverImage;
        private final AppCompatTextView dateText, nameText, doingTypeText, startDateText;
        private final RTextView stateText,lookText;
        private final RConstraintLayout itemLayout;
        private final AppCompatImageView arrowIcon;

        private DoingApprovalHolder() {
            super(R.layout.rec_doing_approval_item);
            coverImage = findViewById(R.id.m_iv_cover);
            dateText = findViewById(R.id.m_tv_date);
            itemLayout = findViewById(R.id.m_layout_item);
            nameText = findViewById(R.id.m_tv_name);
            doingTypeText = findViewById(R.id.m_tv_doing_type);
            startDateText = findViewById(R.id.m_tv_start_date);
            stateText = findViewById(R.id.m_tv_state);
            arrowIcon = findViewById(R.id.m_iv_arrow);
            lookText = findViewById(R.id.m_tv_look);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            ActivityInfo item = getItem(position);
            // Appending "000" turns a seconds value into milliseconds as text, so 1700000000
            // becomes 1700000000000. Long.parseLong throws NumberFormatException when the value is
            // not numeric.
            final long milliseconds = Long.parseLong(item.getAddTime() + "000");
            dateText.setText(DateUtils.formatMillis(milliseconds, "yyyy-MM-dd HH:mm:ss"));

            ImageLoader.with(getContext()).load(item.getImg())
                    .placeholder(R.drawable.error_rectangle).error(R.drawable.error_rectangle).into(coverImage);

            nameText.setText(item.getName());
            // Type 1 gets the popup label. Every other type, including unknown ones, gets the
            // consultation label.
            if (item.getType() == 1) {
                doingTypeText.setText("弹窗活动");
            } else {
                doingTypeText.setText("咨询活动");
            }

            final long startTime = Long.parseLong(item.getStartTime() + "000");
            final long endTime = Long.parseLong(item.getEndTime() + "000");
            // Shows two yyyy.MM.dd dates joined by a hyphen, built with the same
            // seconds-to-milliseconds step as the creation time.
            startDateText.setText(DateUtils.formatMillis(startTime, "yyyy.MM.dd") + "-" +
                    DateUtils.formatMillis(endTime, "yyyy.MM.dd"));

            // state is an Integer compared with ==, which unboxes it, so a null approval status
            // throws NullPointerException at the first comparison.
            final Integer state = item.getApproveStatus();//1 审批中 2已同意 3未通过
            item.getStatus();
            // Made visible first, so a badge hidden during an earlier bind of this recycled view
            // returns when the new item has a state to show.
            stateText.setVisibility(View.VISIBLE);
            if (selectedPosition == 1) {
                if (state == 1) {
                    stateText.setText("审批中");
                    stateText.getHelper().setBackgroundColorNormal(getColor(R.color.activity_progressing));
                } else if (state == 3) {
                    stateText.setText("未通过");
                    stateText.getHelper().setBackgroundColorNormal(getColor(R.color.color_99));
                } else {
                    stateText.setVisibility(View.GONE);
                }
            } else {
                if (state == 2) {
                    stateText.setText("已同意");
                    stateText.getHelper().setBackgroundColorNormal(getColor(R.color.activity_progressing));
                } else if (state == 3) {
                    stateText.setText("已拒绝");
                    stateText.getHelper().setBackgroundColorNormal(getColor(R.color.activity_ends));
                } else {
                    stateText.setVisibility(View.GONE);
                }

                // Only in the non-1 mode: type 1 rows hide the arrow, show the look label and
                // disable the item layout, and other types do the reverse. In mode 1 these three
                // views are not touched.
                if (item.getType() == 1){
                    arrowIcon.setVisibility(View.GONE);
                    lookText.setVisibility(View.VISIBLE);
                    itemLayout.setEnabled(false);
                } else {
                    arrowIcon.setVisibility(View.VISIBLE);
                    lookText.setVisibility(View.GONE);
                    itemLayout.setEnabled(true);
                }
            }

            // Only the last row gets the extra 30dp below it. Every other row is reset to 0, so a
            // recycled view that was once the last row does not keep the gap.
            if (position == getItemCount() - 1) {
                ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin = DisplayUtils.dp2px(30.0F);
            } else {
                ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin = 0;
            }
        }
    }
}
