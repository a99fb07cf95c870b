/*
 * School choice read by Gson from the keys id, mobile and name, and shown in the contrarywind
 * picker by its name; a missing id reads 0.
 */
package app.data.dashboard;

import com.contrarywind.interfaces.IPickerViewData;

public class SchoolOption implements IPickerViewData {

    private int id;
    private String mobile;
    private String name;

    @Override
    public String getPickerViewText() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }
}
