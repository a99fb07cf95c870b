/*
 * Picker item built in code from an id and a state label.
 */
package app.data.dashboard;

import com.contrarywind.interfaces.IPickerViewData;

public class StateOption implements IPickerViewData {

    private Integer id;
    private String state;

    public StateOption(Integer id, String state){
        this.id =id;
        this.state = state;
    }

    /**
     * The picker shows the state string passed to the constructor.
     */
    @Override
    public String getPickerViewText() {
        return state;
    }

    public Integer getId() {
        return id;
    }

    public String getState() {
        return state;
    }
}
