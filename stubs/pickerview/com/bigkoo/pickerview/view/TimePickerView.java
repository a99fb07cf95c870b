// Stand-in for Android-PickerView 4.1.9 (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picks a date and time. One wheel per column that the type flags show (year, month, day, hour,
 * minute, second); the hidden columns keep the values of the starting date. Every column offers only
 * values inside the range date, given the columns before it.
 */
public class TimePickerView extends BasePickerView {

    private static final int COLUMNS = 6;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final int[] start = new int[COLUMNS];
    private final int[] end = new int[COLUMNS];
    /** The chosen value of each column; months count from 1. */
    private final int[] values = new int[COLUMNS];
    private final int[] mins = new int[COLUMNS];
    /** The wheel of each shown column, null for hidden ones. */
    private final WheelView[] wheels = new WheelView[COLUMNS];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar startDate = options.startDate;
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar endDate = options.endDate;
        if (endDate == null) {
            endDate = Calendar.getInstance();
            endDate.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        read(startDate, start);
        read(endDate, end);
        read(options.date != null ? options.date : Calendar.getInstance(), values);

        boolean[] type = options.type != null ? options.type : new boolean[COLUMNS];
        List<Integer> shown = new ArrayList<>();
        for (int c = 0; c < COLUMNS && c < type.length; c++) {
            if (type[c]) {
                shown.add(c);
            }
        }
        List<WheelView> provided = provideWheels(shown.size());
        for (int k = 0; k < shown.size(); k++) {
            final int column = shown.get(k);
            WheelView wheel = provided.get(k);
            wheel.setLabel(LABELS[column]);
            wheel.setOnItemSelectedListener(index -> {
                values[column] = mins[column] + index;
                refresh();
            });
            wheels[column] = wheel;
        }
        refresh();
    }

    private static void read(Calendar calendar, int[] out) {
        for (int c = 0; c < COLUMNS; c++) {
            out[c] = calendar.get(FIELDS[c]) + (c == 1 ? 1 : 0);
        }
    }

    /** Recomputes each column's range from the columns before it and the range date. */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int c = 0; c < COLUMNS; c++) {
            int min = naturalMin(c);
            int max = naturalMax(c);
            if (atStart) {
                min = Math.max(min, start[c]);
            }
            if (atEnd) {
                max = Math.min(max, end[c]);
            }
            if (max < min) {
                max = min;
            }
            values[c] = Math.max(min, Math.min(values[c], max));
            mins[c] = min;
            atStart = atStart && values[c] == start[c];
            atEnd = atEnd && values[c] == end[c];
            WheelView wheel = wheels[c];
            if (wheel != null) {
                wheel.setAdapter(new NumberAdapter(min, max));
                wheel.setCurrentItem(values[c] - min);
            }
        }
    }

    private int naturalMin(int column) {
        if (column == 0) {
            return start[0];
        }
        return column <= 2 ? 1 : 0;
    }

    private int naturalMax(int column) {
        switch (column) {
            case 0:
                return end[0];
            case 1:
                return 12;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1] - 1, 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    /** Tells the select listener the chosen date. */
    @Override
    public void returnData() {
        for (int c = 0; c < COLUMNS; c++) {
            if (wheels[c] != null) {
                values[c] = mins[c] + wheels[c].getCurrentItem();
            }
        }
        refresh();
        if (options.timeSelectListener != null) {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
            // The view argument is always null in this stub, while the library passes the view
            // that was clicked to confirm the choice.
            options.timeSelectListener.onTimeSelect(chosen.getTime(), null);
        }
    }

    /** The whole numbers from min to max. */
    private static final class NumberAdapter implements WheelAdapter<Integer> {

        private final int min;
        private final int max;

        NumberAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public Integer getItem(int index) {
            return index >= 0 && index < getItemsCount() ? min + index : null;
        }

        @Override
        public int indexOf(Integer item) {
            return item == null || item < min || item > max ? -1 : item - min;
        }
    }
}
