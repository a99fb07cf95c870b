/*
 * Month summary nested in HomeData, read by Gson from the keys is_index, name and m.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class MonthSummary {

    /**
     * Filled from is_index despite the field's name.
     */
    @SerializedName(value = "is_index")
    private Integer isShow;
    private String name;
    /**
     * 月份信息
     */
    @SerializedName(value = "m")
    private Integer month;

    public Integer getIsShow() {
        return isShow;
    }

    public Integer getMonth() {
        return month;
    }

    public String getName() {
        return name;
    }
}
