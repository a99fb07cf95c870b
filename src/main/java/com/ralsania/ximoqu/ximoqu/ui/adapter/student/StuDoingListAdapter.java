/*
 * Lists activities, one row per Activity2, with a creation timestamp, a cover image, a name, the
 * activity type and a start-to-end date range. Timestamps arrive in seconds and are turned into
 * milliseconds before formatting. The type decides whether the row shows a view button or a
 * forward arrow. Only the last row gets a large 86dp bottom margin, and other rows are reset to
 * zero because holders are recycled.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.Activity2;

import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

import lib.common.display.DisplayUtils;
import lib.common.util.DateUtils;

public class StuDoingListAdapter extends AppAdapter<Activity2> {


    public StuDoingListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public DoingListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DoingListHolder();
    }

    public final class DoingListHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatTextView dateText;
        private final RImageView coverImage;
        private final AppCompatTextView nameText;
        private final AppCompatTextView doingTypeText;
        private final AppCompatTextView startDateText;
        private final AppCompatImageView arrowImage;
        private final RTextView lookButton;

        private DoingListHolder() {
            super(R.layout.stu_doing_list_item);
            dateText = findViewById(R.id.m_tv_date);
            coverImage = findViewById(R.id.m_iv_cover);

            nameText = findViewById(R.id.m_tv_name);
            doingTypeText = findViewById(R.id.m_tv_doing_type);
            startDateText = findViewById(R.id.m_tv_start_date);

            arrowImage = findViewById(R.id.m_iv_arrow);
            lookButton = findViewById(R.id.m_tv_look);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            Activity2 item = getItem(position);

            // Appending three zeros to the text form multiplies a seconds value by 1000, so
            // 1600000000 becomes 1600000000000 ms. Text that is not a whole number, such as
            // null000, makes Long.parseLong throw NumberFormatException.
            long addTime = Long.parseLong(item.getAddTime() + "000");
            String date = DateUtils.millis2String(addTime, "yyyy-MM-dd HH:mm:ss");
            dateText.setText(date);

            // The cover uses the same rectangle drawable while loading and on error, and no crop
            // is applied, unlike the circular avatars in the course list.
            ImageLoader.with(getContext()).load(item.getImg()).placeholder(R.drawable.error_rectangle).error(R.drawable.error_rectangle).into(coverImage);
            nameText.setText(item.getName());
            // 类型1为弹窗活动，其他为咨询活动
            if (item.getType().intValue() == 1) {
                // Type 1 shows the view button and hides the arrow, and every other type shows the
                // arrow instead. Both visibilities are set each time, so a recycled row cannot
                // show both.
                doingTypeText.setText("弹窗活动");
                arrowImage.setVisibility(View.GONE);
                lookButton.setVisibility(View.VISIBLE);
            } else {
                doingTypeText.setText("咨询活动");
                arrowImage.setVisibility(View.VISIBLE);
                lookButton.setVisibility(View.GONE);
            }
            // Start and end go through the same seconds-to-milliseconds step and are shown as
            // yyyy.MM.dd-yyyy.MM.dd.
            long startTime = Long.parseLong(item.getStartTime() + "000");
            long endTime = Long.parseLong(item.getEndTime() + "000");
            String s = DateUtils.millis2String(startTime, "yyyy.MM.dd");
            String s1 = DateUtils.millis2String(endTime, "yyyy.MM.dd");
            startDateText.setText(s + "-" + s1);

            // Only the last position gets 86dp. Every other position is set back to 0, which
            // matters when a holder that once held the last row is reused higher up.
            if (position == getItemCount() - 1) {
                ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin = DisplayUtils.dp2px(86f);
            } else {
                ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin = 0;
            }
        }
    }
}
