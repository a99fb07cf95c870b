/*
 * Gson fills one adviser row from JSON. Two pairs of getters return the same stored value under
 * different names.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class AdviserInfo {

    /**
     * Gson fills adviserId from invite_id or, failing that, from id, and if both keys appear the
     * one read last wins. Serialization always writes invite_id.
     */
    @SerializedName(alternate = "id", value = "invite_id") private Integer adviserId;
    @SerializedName(alternate = "full_name", value = "invite_name") private String adviserName;
    @SerializedName("campus_name") private String campusName;
    @SerializedName("cd_num") private String cdNum; // 测定次数
    @SerializedName("info_yx_num") private String infoYxNum; // 有效线索
    @SerializedName("zzl") private String zZl; // 总转化率

    public Integer getAdviserId() {
        return adviserId;
    }

    public String getAdviserName() {
        return adviserName;
    }

    public String getCampusName() {
        return campusName;
    }

    public String getCdNumber() {
        return cdNum;
    }

    /**
     * Returns the same adviserId field as getAdviserId, whichever key filled it;
     * getAlternateAdviserName likewise returns adviserName.
     */
    public Integer getAlternateAdviserId() {
        return adviserId;
    }

    public String getInfoEffectiveNum() {
        return infoYxNum;
    }

    public String getAlternateAdviserName() {
        return adviserName;
    }

    /**
     * Returns the raw zzl string unparsed.
     */
    public String getLevelCode() {
        return zZl;
    }
}
