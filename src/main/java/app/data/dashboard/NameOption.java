/*
 * Picker item built in code from an id and a label.
 */
package app.data.dashboard;

import com.contrarywind.interfaces.IPickerViewData;

public class NameOption implements IPickerViewData {

    private Integer id;
    private String name;

    /**
     * The second argument, though named state, becomes name and is what the picker shows.
     */
    public NameOption(Integer id, String state){
        this.id =id;
        this.name = state;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
