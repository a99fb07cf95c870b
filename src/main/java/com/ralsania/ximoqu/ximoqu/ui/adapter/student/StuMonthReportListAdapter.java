/*
 * Supplies rows for a list of String items using the monthly report item layout. The holder only
 * inflates that layout, and onBindView sets nothing, so every row looks the same as when inflated
 * and the strings in the list do not affect what is shown.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.student;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

public class StuMonthReportListAdapter extends AppAdapter<String> {

    public StuMonthReportListAdapter (Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MonthReportHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MonthReportHolder();
    }

    public final class MonthReportHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private MonthReportHolder () {
            super(R.layout.stu_month_report_list_item);
        }

        @Override
        public void onBindView(int position) {
        }
    }
}
