/*
 * Supplies rows for a list of String items using the month report row layout, with one holder
 * created per row by onCreateViewHolder.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.teacher;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

/**
 *    desc   : 老师页 - 月报列表
 */
 public class TeaMonthReportListAdapter extends AppAdapter<String> {

     public TeaMonthReportListAdapter(Context context) {
         super(context);
     }

     @NonNull
     @Override
     public TeaMonthReportListAdapter.MonthReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         return new MonthReportViewHolder();
     }

     /**
      * Keeps no view references; it only inflates tea_month_report_list_item through the
      * superclass constructor.
      */
     public final class MonthReportViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

          private MonthReportViewHolder() {
             super(R.layout.tea_month_report_list_item);
         }

         @Override
         public void onBindView(int position) {

         }
     }
 }
