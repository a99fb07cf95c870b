// Stand-in for Android-PickerView 4.1.9 (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Picks from one to three linked columns: the second column shows {@code options2Items.get(i)} for
 * the first column's position i, the third {@code options3Items.get(i).get(j)}. The lists are read
 * live, so a list filled after setPicker shows when the picker next opens.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        List<WheelView> wheels = provideWheels(3);
        wheel1 = wheels.get(0);
        wheel2 = wheels.get(1);
        wheel3 = wheels.get(2);
        wheel1.setOnItemSelectedListener(index -> {
            linkSecond(0);
            linkThird(0);
        });
        wheel2.setOnItemSelectedListener(index -> linkThird(0));
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheel1.setCurrentItem(options.option1);
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        linkSecond(0);
        linkThird(0);
    }

    /** Moves the first column to option1. */
    public void setSelectOptions(int option1) {
        options.option1 = option1;
        wheel1.setCurrentItem(option1);
        linkSecond(0);
        linkThird(0);
    }

    /** Fills the second column for the first column's position, keeping {@code keep} if it fits. */
    private void linkSecond(int keep) {
        if (options2Items == null) {
            return;
        }
        int i = wheel1.getCurrentItem();
        wheel2.setAdapter(new ArrayWheelAdapter<>(i < options2Items.size() ? options2Items.get(i) : null));
        wheel2.setCurrentItem(keep);
    }

    private void linkThird(int keep) {
        if (options3Items == null) {
            return;
        }
        int i = wheel1.getCurrentItem();
        int j = wheel2.getCurrentItem();
        List<List<T>> level = i < options3Items.size() ? options3Items.get(i) : null;
        wheel3.setAdapter(new ArrayWheelAdapter<>(level != null && j < level.size() ? level.get(j) : null));
        wheel3.setCurrentItem(keep);
    }

    @Override
    protected void onShow() {
        // the lists may have changed since setPicker: re-read them, keeping the positions that fit
        int second = wheel2.getCurrentItem();
        int third = wheel3.getCurrentItem();
        wheel1.setCurrentItem(wheel1.getCurrentItem());
        wheel1.requestLayout();
        linkSecond(second);
        linkThird(third);
    }

    /** Tells the select listener the positions of the visible columns (0 for the others). */
    @Override
    public void returnData() {
        if (options.optionsSelectListener == null) {
            return;
        }
        int o1 = wheel1.getCurrentItem();
        int o2 = options2Items == null ? 0 : wheel2.getCurrentItem();
        int o3 = options3Items == null ? 0 : wheel3.getCurrentItem();
        options.optionsSelectListener.onOptionsSelect(o1, o2, o3, null);
    }
}
