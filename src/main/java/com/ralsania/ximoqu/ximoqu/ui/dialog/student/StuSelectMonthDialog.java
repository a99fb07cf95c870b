/*
 * Lets the user pick a year from a wheel and a month from a twelve-item list in a bottom dialog,
 * then reports the pick as a year number and a month from 1 to 12. The Builder keeps the chosen
 * positions in selectedYearIndex and selectedMonthIndex. The wheel callback, the month click
 * handler, setYear and setMonth write them, while the confirm click and the month row binder read
 * them. The year range runs from the current year minus 10 to plus 1, and setMinYear or setMaxYear
 * can reset it while keeping the chosen year wherever the new range allows.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog.student;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import core.ui.base.action.AnimStyles;

import lib.common.display.DisplayUtils;
import common.lib.util.ResourceUtils;

import app.school.client.core.aop.SingleClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class StuSelectMonthDialog {

    /**
     * 选择月份监听
     */
    public interface OnMonthSelectListener {

        /**
         * Receives the chosen year as a number and the month as 1 to 12, after the dialog has
         * already been dismissed.
         */
        void onSelected(BaseDialog dialog, int year, int month);

        default void onCancel(BaseDialog dialog) { app.ui.dialog.student.StuSelectMonthDialogListeners.onCreate(this, dialog); }
    }

    public final static class Builder extends BaseDialog.Builder<Builder> {

        private final WheelView yearWheelView;
        private final MonthAdapter monthAdapter;

        private OnMonthSelectListener listener;

        /**
         * Field initializers run before the constructor body, so the constructor's year list is
         * built from this default range: current year minus 10 through current year plus 1, twelve
         * entries.
         */
        private int minYear = Calendar.getInstance().get(Calendar.YEAR) - 10;
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        private final com.bigkoo.pickerview.adapter.ArrayWheelAdapter<String> yearAdapter;
        private final ArrayList<String> yearList;

        /**
         * Zero-based positions: the month index is 0 for the first month, and the year index is an
         * offset from minYear into yearList.
         */
        private int selectedMonthIndex = 0;
        private int selectedYearIndex = 0;

        @SingleClick
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.m_tv_confirm) {
                dismiss();
                if (listener != null) {
                    // The year comes back from the label text rather than from minYear plus the
                    // index, so the number-then-unit label format built in the constructor and in
                    // rebuildYears has to stay as it is for this parse to work.
                    String yearText = yearAdapter.getItem(selectedYearIndex);
                    // 去掉末尾的单位字符
                    int year = Integer.parseInt(yearText.substring(0, yearText.length() - 1));
                    // The stored index is zero-based, so adding 1 gives the month as 1 to 12.
                    listener.onSelected(this.getDialog(), year, selectedMonthIndex + 1);
                }
            } else if (id == R.id.m_iv_cancel) {
                dismiss();
                if (listener != null) {
                    listener.onCancel(this.getDialog());
                }
            }
        }

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.stu_select_month_dialog);
            setAnimStyle(AnimStyles.BOTTOM);
            setGravity(Gravity.BOTTOM);

            Calendar instance = Calendar.getInstance(Locale.CHINA);
            // 选择年月
            yearWheelView = findViewById(R.id.m_wheel_view);
            yearWheelView.setCyclic(false);
            yearWheelView.setItemsVisibleCount(5);
            yearWheelView.setLineSpacingMultiplier(2.5f);
            yearWheelView.setDividerColor(Color.WHITE);
            yearWheelView.setTextColorCenter(ResourceUtils.getColor(R.color.student_theme_normal_color));
            yearWheelView.setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color));
            yearWheelView.setTextSize(18);
            // The year labels are built here from minYear and maxYear, and rebuilt when either
            // of them is set.
            yearList = new ArrayList<>(10);
            // The loop is inclusive at both ends, so the default range yields maxYear - minYear +
            // 1 = 12 labels.
            for (int i = minYear; i <= maxYear; i++) {
                yearList.add(i + getString(R.string.common_year));
            }

            yearAdapter = new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<>(yearList);
            yearWheelView.setAdapter(yearAdapter);
            // Scrolling only records the index; nothing is reported to the listener until confirm
            // is tapped.
            yearWheelView.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    selectedYearIndex = index;
                }
            });

            RecyclerView recyclerView = findViewById(R.id.m_month_recycler);
            // 添加月份
            ArrayList<String> monthList = new ArrayList<>(12);
            // Calendar.JANUARY is 0 and Calendar.DECEMBER is 11, so this produces labels for
            // months 1 through 12.
            for (int i = Calendar.JANUARY + 1; i <= Calendar.DECEMBER + 1; i++) {
                monthList.add(i + getString(R.string.common_month));
            }
            monthAdapter = new MonthAdapter(context);
            monthAdapter.setData(monthList);

            monthAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                    // Redrawing every row is what moves the ring: the previously selected row
                    // rebinds without it and the tapped row rebinds with it.
                    selectedMonthIndex = position;
                    monthAdapter.notifyDataSetChanged();
                }
            });
            recyclerView.setAdapter(monthAdapter);

            RTextView confirmTextView = findViewById(R.id.m_tv_confirm);
            AppCompatImageView cancelImageView = findViewById(R.id.m_iv_cancel);
            setOnClickListener(confirmTextView,cancelImageView);

            // 默认显示当前日期
            setYear(instance.get(Calendar.YEAR));
            setMonth(instance.get(Calendar.MONTH) + 1);
        }

        public Builder setOnMonthSelectListener(OnMonthSelectListener listener) {
            this.listener = listener;
            return  this;
        }

        public Builder setMinYear(int minYear) {
            // The selected year must be computed from the old minYear before it is overwritten.
            // For example, with minYear 10 below the current year and index 10, year is the
            // current year; setYear then finds its offset in the new range, or the nearest end if
            // it falls outside.
            int year = this.minYear + selectedYearIndex;
            this.minYear = minYear;
            rebuildYears();
            return  setYear(year);
        }

        public Builder setMaxYear(int maxYear) {
            // Same capture as in setMinYear; a selected year above the new maxYear ends up on the
            // last entry.
            int year = this.minYear + selectedYearIndex;
            this.maxYear = maxYear;
            rebuildYears();
            return  setYear(year);
        }

        /**
         * Refills the same yearList object that yearAdapter was constructed with, then sets the
         * adapter on the wheel again so it redraws with the new labels.
         */
        private void rebuildYears() {
            yearList.clear();
            for (int i = minYear; i <= maxYear; i++) {
                yearList.add(i + getString(R.string.common_year));
            }
            yearWheelView.setAdapter(yearAdapter);
        }

        /**
         * Integer.parseInt throws NumberFormatException for text that is not a plain integer, such
         * as a label that still carries its unit.
         */
        public Builder setMonth(String month) {
            return  setMonth(Integer.parseInt(month));
        }

        public Builder setMonth(int month) {
            // Clamps to 1 through the adapter's item count; for example 0 becomes 1 and 13 becomes
            // 12.
            if (month - 1 < Calendar.JANUARY) {
                month = Calendar.JANUARY + 1;
            } else if (month - 1 > monthAdapter.getItemCount() - 1) {
                month = monthAdapter.getItemCount();
            }
            this.selectedMonthIndex = month - 1;
            monthAdapter.notifyDataSetChanged();
            return this;
        }

        public Builder setYear(String year) {
            return setYear(Integer.parseInt(year));
        }

        public Builder setYear(int year) {
            // With the default twelve-entry range, a year 20 before the current one gives index
            // -10, clamped to 0, and a year 5 after gives 15, clamped to 11.
            int index = year - minYear;
            if (index < 0)
                index = 0;
            else if (index > yearAdapter.getItemsCount() - 1)
                index = yearAdapter.getItemsCount() - 1;
            this.selectedYearIndex = index;
            // The index is also stored directly above, so confirm reads the right entry without
            // depending on the wheel's selection callback firing.
            yearWheelView.setCurrentItem(index);
            return this;
        }

        /**
         * Non-static inner class, so its rows can read the Builder's selectedMonthIndex when
         * binding.
         */
        public final class MonthAdapter extends AppAdapter<String> {

            private MonthAdapter(Context context) {
                super(context);
            }

            @NonNull
            @Override
            public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new MonthViewHolder();
            }

            public final class MonthViewHolder extends AppAdapter<String>.ViewHolder {
                private final TextView monthTextView;

                public MonthViewHolder() {
                    super(R.layout.month_item);
                    monthTextView = findViewById(R.id.m_tv_month);
                }

                @Override
                public void onBindView(int position) {
                    // Shrinks only the last character, the unit appended from common_month, to
                    // DisplayUtils.toPx(10f) pixels, leaving the number at the layout's text size.
                    SpannableString mSpanStr = new SpannableString(getItem(position));
                    mSpanStr.setSpan(
                            new AbsoluteSizeSpan(DisplayUtils.toPx(10f)),
                            getItem(position).length() - 1,
                            getItem(position).length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    monthTextView.setText(mSpanStr);
                    // The else branch clears the ring on recycled rows that were previously bound
                    // as the selected one.
                    if (selectedMonthIndex == position) {
                        monthTextView.setBackgroundResource(R.drawable.red_ring_ic);
                    } else {
                        monthTextView.setBackground(null);
                    }
                }
            }

        }
    }
}
