/*
 * Menu entry read by Gson, with add_time mapped and every other field taken from a key of the same
 * name. As an IPickerViewData it can be listed in the contrarywind picker.
 */
package app.data.dashboard;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

public class MenuItem implements IPickerViewData {
    @SerializedName(value = "add_time")
    private String addTime;
    private Integer id;
    private Integer layer;
    private String name;
    private Integer order;
    private String path;
    private Integer pid;
    private Integer status;

    public String getAddTime() {
        return addTime;
    }

    public Integer getId() {
        return id;
    }

    public Integer getLayer() {
        return layer;
    }

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }

    public String getPath() {
        return path;
    }

    public Integer getPid() {
        return pid;
    }

    /**
     * The picker label is the name, which is null when the key is absent.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public Integer getStatus() {
        return status;
    }
}
