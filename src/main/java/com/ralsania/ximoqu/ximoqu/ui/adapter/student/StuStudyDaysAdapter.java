/*
 * Renders a study timeline of ScheduleItem records in which date header rows and photo rows are
 * interleaved. getItemViewType turns each record's getItemType into dateType or photoType, and
 * onCreateViewHolder builds a DateViewHolder or PhotoViewHolder for that code. Each holder binds
 * only its own fields: the day text for headers, and the partly rounded picture plus a title for
 * photos.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.student;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;
import com.ralsania.ximoqu.ximoqu.widget.RatioImageView;

import app.data.dashboard.ScheduleItem;

import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import com.ralsania.ximoqu.ximoqu.http.glide.RoundTransform;

import lib.common.display.DisplayUtils;

/**
 * 学习天数
 */
public class StuStudyDaysAdapter extends AppAdapter<ScheduleItem> {

    /**
     * These codes equal the itemType values 1 and 2. A record with any other itemType reports -1.
     */
    private final int dateType = 1;
    private final int photoType = 2;

    public StuStudyDaysAdapter(Context context){
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == dateType){
            return new DateViewHolder();
        }
        if (viewType == photoType){
            return new PhotoViewHolder();
        }
        // The -1 type, like any other unknown code, falls back to a photo row, so such a record is
        // bound as a photo.
        return new PhotoViewHolder();
    }
    @Override
    public int getItemViewType(int position) {
        ScheduleItem item = getItem(position);
        if (item.getItemType() == 1){
            return dateType;
        }
        if (item.getItemType() == 2){
            return photoType;
        }
        return -1;
    }

    public final class DateViewHolder extends AppAdapter<?>.ViewHolder{

        private final AppCompatTextView dateText;

        private DateViewHolder() {
            super(R.layout.stu_study_days_date_item);
            dateText = findViewById(R.id.m_tv_date);
        }

        @Override
        public void onBindView(int position) {
            ScheduleItem item = getItem(position);
            // Header rows show getDayTime() exactly as returned; no formatting happens here.
            dateText.setText(item.getDayTime());
        }
    }

    public final class PhotoViewHolder extends AppAdapter<?>.ViewHolder{

        private final RatioImageView photoImage;
        private final TextView titleText;

        private PhotoViewHolder() {
            super(R.layout.stu_study_days_list_item);
            photoImage = findViewById(R.id.m_iv_photo);
            titleText = findViewById(R.id.m_tv_title);
        }

        @Override
        public void onBindView(int position) {
            ScheduleItem item = getItem(position);
            // A new transform is built on every bind with radius DisplayUtils.dp2px(10.0F). Only the last two of
            // the four corner flags are enabled, so just those corners are rounded.
            RoundTransform roundTransform = new RoundTransform(getContext(), DisplayUtils.dp2px(10.0F));
            roundTransform.setCorners(false, false, true, true);
            ImageLoader.with(getContext())
                    .load(item.getImg())
                    .transform(roundTransform)
                    .placeholder(R.drawable.error_rectangle)
                    .error(R.drawable.error_rectangle)
                    .into(photoImage);
            titleText.setText(item.getTitle());
        }
    }

}
