/*
 * Lists follow-up call records, showing each record's time, author, note and a status label whose
 * color depends on the code. The add time is treated as seconds and widened to milliseconds by
 * appending three zeros before formatting. The same value feeds both the date-time view and the
 * date-only view.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.advisor;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.FollowUpRecord;

import lib.common.util.DateUtils;

/**
 * 电话记录列表
 */
public final class AdvPhoneRecordAdapter extends AppAdapter<FollowUpRecord> {

       public AdvPhoneRecordAdapter(Context context) {
              super(context);
       }

       @NonNull
       @Override
       public PhoneRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
           return new PhoneRecordViewHolder();
       }

    /**
     * Holds one call-record row. dateView is looked up as a plain TextView, while the other four
     * views are AppCompatTextViews.
     */
    public final class PhoneRecordViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder{
           private final TextView dateView;
           private final AppCompatTextView nameView;
           private final AppCompatTextView stateView;
           private final AppCompatTextView timeView;
           private final AppCompatTextView recordView;

           private PhoneRecordViewHolder() {
               super(R.layout.adv_phone_record_item);
               dateView = (TextView) findViewById(R.id.m_tv_date);
               nameView = (AppCompatTextView) findViewById(R.id.m_tv_name);
               stateView = (AppCompatTextView) findViewById(R.id.m_tv_state);
               timeView = (AppCompatTextView) findViewById(R.id.m_tv_time);
               recordView = (AppCompatTextView) findViewById(R.id.m_tv_record);
           }

        @Override
        public void onBindView(int position) {
            FollowUpRecord followUpRecord = getItem(position);
            // Appending "000" to the text multiplies the value by 1000: 1234 becomes 1234000 ms.
            // Text that is not a whole number, including "null000", makes parseLong throw
            // NumberFormatException.
            long addTime = Long.parseLong(followUpRecord.getAddTime()+"000");
            // dateView gets the date and time down to the second, while timeView below gets only
            // the year-month-day form of the same addTime.
            dateView.setText(DateUtils.formatMillis(addTime, "yyyy-MM-dd HH:mm:ss"));
            nameView.setText(followUpRecord.getAddUserName());
            timeView.setText(DateUtils.formatMillis(addTime, "yyyy-MM-dd"));
            recordView.setText(followUpRecord.getCallRemark());

            // infoStatus is a boxed Integer, and each comparison below unboxes it. A null status
            // therefore throws NullPointerException at the first test, before any label is set.
            Integer infoStatus = followUpRecord.getInfoStatus();
            // Each known code sets both label and color. A code outside this list clears the label
            // and uses adviser_normal_color. 30, 53, 55, 57 and 100 to 102 use
            // month_report_time_tea, and the rest use adviser_normal_color.
            if (infoStatus == 10) {
                stateView.setText("未分配");
                stateView.setTextColor(getColor(R.color.adviser_normal_color));
            } else if (infoStatus == 20) {
                stateView.setText("电邀中");
                stateView.setTextColor(getColor(R.color.adviser_normal_color));
            } else if (infoStatus == 30) {
                stateView.setText("承诺上门");
                stateView.setTextColor(getColor(R.color.month_report_time_tea));
            } else if (infoStatus == 50) {
                stateView.setText("已体验");
                stateView.setTextColor(getColor(R.color.adviser_normal_color));
            } else if (infoStatus == 53) {
                stateView.setText("死单");
                stateView.setTextColor(getColor(R.color.month_report_time_tea));
            } else if (infoStatus == 55) {
                stateView.setText("承诺未上门");
                stateView.setTextColor(getColor(R.color.month_report_time_tea));
            } else if (infoStatus == 57) {
                stateView.setText("上门未体验");
                stateView.setTextColor(getColor(R.color.month_report_time_tea));
            } else if (infoStatus == 80) {
                stateView.setText("成单");
                stateView.setTextColor(getColor(R.color.adviser_normal_color));
            } else if (infoStatus == 100) {
                stateView.setText("无效资源");
                stateView.setTextColor(getColor(R.color.month_report_time_tea));
            } else if (infoStatus == 101) {
                stateView.setText("养护资源");
                stateView.setTextColor(getColor(R.color.month_report_time_tea));
            } else if (infoStatus == 102) {
                stateView.setText("公共资源");
                stateView.setTextColor(getColor(R.color.month_report_time_tea));
            } else {
                // The fallback sets the color as well as the text, so a reused row never keeps the
                // previous record's color.
                stateView.setText("");
                stateView.setTextColor(getColor(R.color.adviser_normal_color));
            }
        }
    }
}
