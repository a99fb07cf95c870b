/*
 * Picker entry whose getPickerViewText returns name. Its id is an Integer, so it stays null rather
 * than 0 when absent.
 */
package app.data.dashboard;

import com.contrarywind.interfaces.IPickerViewData;

public class NullableOptionItem implements IPickerViewData {

    private Integer id;
    private String name;

    public Integer getId() {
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
