/*
 * Shows a bottom sheet for picking a year and a month. Years appear on a non-cyclic wheel and the
 * twelve months in a grid. The wheel position is kept in yearIndex and the tapped grid cell in
 * monthIndex; neither choice is reported until confirm. Years are stored as labels made of the
 * number plus the common_year suffix, counted from startYear, so any change to the range rebuilds
 * the labels and reselects the year by value. On confirm the dialog is dismissed and the listener
 * gets the year parsed back from its label and a 1-based month. Cancel also dismisses before
 * calling back.
 */
package com.ralsania.ximoqu.ximoqu.ui.dialog.teacher;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import app.school.client.core.aop.SingleClick;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import core.ui.base.action.AnimStyles;

import common.lib.util.ResourceUtils;
import lib.common.display.DisplayUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class TeaSelectMonthDialog {
    /**
     * onConfirm receives the year and a 1-based month. onCancel has a default body that passes the
     * listener and the dialog to a separate helper class.
     */
    public interface MonthSelectListener{

        /**
         * 选择确定
         */
        void onConfirm(BaseDialog dialog, int year, int month);

        /**
         *  选择取消
         */
        default void onCancel(BaseDialog dialog) { app.ui.dialog.teacher.TeaSelectMonthDialogListeners.onCreate(this, dialog); }
    }

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        /** 年 */
        private final WheelView yearWheel;
        /** 月份 */
        private final MonthAdapter monthAdapter;

        /** 选择监听 */
        private MonthSelectListener listener;
        /** 开始年份 */
        private int startYear = Calendar.getInstance().get(Calendar.YEAR) - 10;
        /** 结束年份 */
        private int endYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        /**
         * monthIndex is 0-based and decides which grid cell gets the highlight ring. yearIndex is
         * the wheel position, counted as an offset from startYear.
         */
        private int monthIndex = 0;
        private int yearIndex = 0;
        /**
         * Replaced whole whenever the year range changes. onClick reads the chosen label back from
         * it.
         */
        private com.bigkoo.pickerview.adapter.ArrayWheelAdapter<String> yearAdapter;

        public Builder(Context context){
            super(context);
            setContentView(R.layout.tea_select_month_dialog);
            setAnimStyle(AnimStyles.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);

            Calendar calendar = Calendar.getInstance(Locale.CHINA);

            yearWheel = findViewById(R.id.m_wheel_view);
            yearWheel.setCyclic(false);
            yearWheel.setItemsVisibleCount(5);
            yearWheel.setLineSpacingMultiplier(2.5f);
            yearWheel.setDividerColor(Color.WHITE);
            yearWheel.setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal));
            yearWheel.setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color));
            yearWheel.setTextSize(18);

            // Adds one label for each year from startYear to endYear inclusive. The default range,
            // from ten years back to one year ahead, gives 12 entries; the capacity of 10 is only
            // a starting size.
            ArrayList<String> yearList = new ArrayList<>(10);
            for (int year = startYear; year <= endYear; year++) {
                yearList.add(year + getString(R.string.common_year));
            }

            yearAdapter = new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<>(yearList);
            yearWheel.setAdapter(yearAdapter);

            // Keeps yearIndex in step when the user scrolls the wheel. setYear also sets it
            // directly.
            yearWheel.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    yearIndex = index;
                }
            });

            RecyclerView monthRecyclerView = findViewById(R.id.m_month_recycler);

            ArrayList<String> monthList = new ArrayList<>(12);
            for (int month = 1; month <= 12; month++) {
                monthList.add(month + getString(R.string.common_month));
            }

            monthAdapter = new MonthAdapter(context);
            monthAdapter.setData(monthList);
            // A tap only records the position and redraws every cell, so the ring moves from the
            // old month to the new one.
            monthAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                    monthIndex = position;
                    monthAdapter.notifyDataSetChanged();
                }
            });
            monthRecyclerView.setAdapter(monthAdapter);

            RTextView confirmView = findViewById(R.id.m_tv_confirm);
            AppCompatImageView closeView = findViewById(R.id.m_iv_cancel);

            setOnClickListener(confirmView, closeView);

            // These presets run last because setYear and setMonth read the item counts of both
            // adapters. Calendar.MONTH is 0-based, which is why one is added.
            setYear(calendar.get(Calendar.YEAR));
            setMonth(calendar.get(Calendar.MONTH) + 1);
        }

        /**
         * The selected year is read before startYear changes, because yearIndex is relative to the
         * old start. The list is then rebuilt and the same year reselected. With start S and
         * yearIndex 3 the selection is S+3; after setStartYear(S+1) it lands on index 2, the same
         * year.
         */
        public Builder setStartYear(int startYear) {
            int selectedYear = this.startYear + yearIndex;
            this.startYear = startYear;
            rebuildYears(selectedYear);
            return this;
        }

        /**
         * Keeps the selected year by value, as setStartYear does. If that year now lies past the
         * new end, it is clamped to the last year.
         */
        public Builder setEndYear(int endYear) {
            int selectedYear = this.startYear + yearIndex;
            this.endYear = endYear;
            rebuildYears(selectedYear);
            return this;
        }

        /**
         * Builds a fresh adapter for the current range, then calls setYear, which also moves the
         * wheel to the kept year.
         */
        private void rebuildYears(int selectedYear) {
            ArrayList<String> yearList = new ArrayList<>();
            for (int year = startYear; year <= endYear; year++) {
                yearList.add(year + getString(R.string.common_year));
            }
            yearAdapter = new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<>(yearList);
            yearWheel.setAdapter(yearAdapter);
            setYear(selectedYear);
        }

        /**
         * Turns a year into a wheel index and clamps it into the list. With the default range
         * starting ten years back, the current year maps to index 10. A year five ahead gives 15,
         * which is clamped to 11, the last year.
         */
        public Builder setYear(int year) {
            int index = year - startYear;
            if (index < 0) {
                index = 0;
            } else if (index > yearAdapter.getItemsCount() - 1) {
                index = yearAdapter.getItemsCount() - 1;
            }
            yearIndex = index;
            yearWheel.setCurrentItem(index);
            return this;
        }

        /**
         * Clamps the 1-based month to the twelve cells: 0 selects the first month and 13 the
         * twelfth. The grid is then redrawn so the ring follows the selection.
         */
        public Builder setMonth(int month) {
            int index = month - 1;
            if (index < 0) {
                index = 0;
            } else if (index > monthAdapter.getItemCount() - 1) {
                index = monthAdapter.getItemCount() - 1;
            }
            monthIndex = index;
            monthAdapter.notifyDataSetChanged();
            return this;
        }

        /**
         * Integer.parseInt throws NumberFormatException for text that is not a plain integer, for
         * example a label that still carries its year suffix.
         */
        public Builder setYearText(String text) {
            return setYear(Integer.parseInt(text));
        }

        public Builder setMonthText(String text) {
            return setMonth(Integer.parseInt(text));
        }

        public Builder setOnMonthSelectListener(MonthSelectListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        @SingleClick
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.m_tv_confirm){
                dismiss();
                if (listener != null){
                    // Recovers the year from its wheel label by dropping the last character. This
                    // expects the common_year suffix to be exactly one character long.
                    String itemValue = yearAdapter.getItem(yearIndex);
                    int year = Integer.parseInt(itemValue.substring(0, itemValue.length() - 1));
                    // Turns the 0-based index back into a 1-based month.
                    int month = monthIndex + 1;
                    listener.onConfirm(getDialog(), year, month);
                }
            }
            else if (viewId == R.id.m_iv_cancel){
                dismiss();
                if (listener != null){
                    listener.onCancel(getDialog());
                }
            }
        }



        /**
         * A non-static inner class, so its view holders can read monthIndex from the enclosing
         * builder.
         */
        public final class MonthAdapter extends AppAdapter<String>{

            private MonthAdapter(Context context) {
                super(context);

            }

            @NonNull
            @Override
            public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new MonthViewHolder();
            }

            public final class MonthViewHolder extends AppAdapter<?>.ViewHolder {

                private final AppCompatTextView monthView;

                public MonthViewHolder() {
                    super(R.layout.month_item);
                    monthView = findViewById(R.id.m_tv_month);
                }

                @Override
                public void onBindView(int position) {
                    // Shrinks only the last character, the month suffix, to 10sp while the digits
                    // keep the size set by the layout. For a label made of 12 plus the suffix, the
                    // span covers positions 2 to 3.
                    SpannableString spannableString = new SpannableString(MonthAdapter.this.getItem(position));
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DisplayUtils.sp2px(10f));
                    spannableString.setSpan(sizeSpan,
                            MonthAdapter.this.getItem(position).length() - 1,
                            MonthAdapter.this.getItem(position).length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    monthView.setText(spannableString);

                    // Only the cell matching monthIndex gets the ring. Every other cell clears its
                    // background, so a recycled view cannot keep a ring from an earlier bind.
                    if (monthIndex == position) {
                        monthView.setBackgroundResource(R.drawable.gold_ring_ic);
                    } else {
                        monthView.setBackground(null);
                    }

                }

            }
        }


    }
}
