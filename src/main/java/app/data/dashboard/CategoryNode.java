/*
 * The same category shape as CategoryEntry, but with Integer fields, so a missing key reads null
 * instead of 0. It implements IPickerViewData so nodes can fill a picker directly.
 */
package app.data.dashboard;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class CategoryNode implements IPickerViewData {

    @SerializedName("add_time") private String addTime; // 添加时间
    /**
     * Callers unboxing these Integer getters into int must handle null first, or they get a
     * NullPointerException.
     */
    private Integer id;
    private Integer layer; // 层级
    private String name; // 名称
    private Integer order;
    private String path;
    private Integer pid;
    private Integer status; // 状态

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
     * Supplies the picker label by returning name as stored.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public Integer getStatus() {
        return status;
    }
}
