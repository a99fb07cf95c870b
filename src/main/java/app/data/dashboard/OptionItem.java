/*
 * Picker entry that returns name as its text. Its id is a primitive int, so a missing id becomes
 * 0.
 */
package app.data.dashboard;

import com.contrarywind.interfaces.IPickerViewData;

public class OptionItem implements IPickerViewData {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
