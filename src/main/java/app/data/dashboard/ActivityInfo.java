/*
 * Gson fills one activity record from JSON, taking each field from the key named in its
 * SerializedName or, where there is none, from the key equal to the field name. The record is read
 * back through getters only, because there are no setters.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

/**
 * 注意：这个对象是根据接口的中returns的数据字段映射的
 */
@SuppressWarnings("unused")
public class ActivityInfo {

    @SerializedName("add_time") private String addTime; // 创建时间
    @SerializedName("approve_status") private Integer approveStatus; // 审核状态
    @SerializedName("endtime") private String endTime; // 结束时间
    /**
     * The Integer fields read null rather than 0 when their key is missing, so callers that unbox
     * getId, getStatus or getType must check for null first.
     */
    private Integer id;
    private String img;
    private String name; // 名称
    @SerializedName("starttime") private String startTime; // 开始时间
    private Integer status; // 状态
    private Integer type; // 类型

    public String getAddTime() {
        return addTime;
    }

    public Integer getApproveStatus() {
        return approveStatus;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }
}
