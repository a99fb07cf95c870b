/*
 * A category row from JSON that can also serve as a picker-view item, because it implements
 * IPickerViewData. Its ids and levels are primitive ints, so missing keys read as 0, not null.
 */
package app.data.dashboard;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class CategoryEntry implements IPickerViewData {

    @SerializedName("add_time") private String addTime; // 添加时间
    private int id;
    private int layer; // 层级
    private String name;
    private int order;
    private String path;
    private int pid; // 父级别分类ID
    private int status; // 状态

    public String getAddTime() {
        return addTime;
    }

    public int getId() {
        return id;
    }

    public int getLayer() {
        return layer;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public String getPath() {
        return path;
    }

    public int getPid() {
        return pid;
    }

    /**
     * The picker calls this for each row's label. It returns name unchanged, so a row with no name
     * key yields null.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public int getStatus() {
        return status;
    }
}
