/*
 * One follow-up entry read by Gson, with snake_case keys mapped onto camelCase fields.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class FollowUpRecord {
    /**
     * Fields are public as well as exposed by getters, so any code can overwrite them directly.
     * Numeric fields are boxed and stay null when their key is absent.
     */
    @SerializedName(value = "add_time")
    public String addTime;
    @SerializedName(value = "add_user_id")
    public Integer addUserId;
    @SerializedName(value = "add_user_name")
    public String addUserName;
    @SerializedName(value = "call_remark")
    public String callRemark;
    public Integer id;
    @SerializedName(value = "info_status")
    public Integer infoStatus;

    public String getAddTime() {
        return addTime;
    }

    public Integer getAddUserId() {
        return addUserId;
    }

    public String getAddUserName() {
        return addUserName;
    }

    public String getCallRemark() {
        return callRemark;
    }

    public Integer getId() {
        return id;
    }

    public Integer getInfoStatus() {
        return infoStatus;
    }
}
