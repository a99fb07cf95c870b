/*
 * One fee record as Gson fills it from JSON. Year and month arrive as separate strings and the fee
 * detail as a string, none of them parsed here. It is Serializable so a record can be passed
 * whole.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FeesRecord implements Serializable {

    /**
     * Fixed so serialized records stay readable across recompiles; changing it breaks
     * deserialization of records saved earlier.
     */
    private static final long serialVersionUID = 8725360869373195904L;

    @SerializedName("add_time") private String addTime; // 日志所属时间
    private String fees; // 口碑费用明细
    private Integer id; // 口碑费用记录id
    private String month; // 月
    private String name; // 名称
    @SerializedName("source_id") private Integer sourceId; // 来源id
    private String year; // 年

    public String getAddTime() {
        return addTime;
    }

    public String getFees() {
        return fees;
    }

    public Integer getId() {
        return id;
    }

    public String getMonth() {
        return month;
    }

    public String getName() {
        return name;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public String getYear() {
        return year;
    }
}
