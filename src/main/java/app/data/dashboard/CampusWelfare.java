/*
 * Gson target that pairs a campus id and name with its wc_money string, which getWelfareMoney
 * returns unparsed. campusId reads 0 when its key is missing.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class CampusWelfare {

    @SerializedName("campus_id") private int campusId; // 校区id
    @SerializedName("campus_name") private String campusName; // 校区名称
    @SerializedName("wc_money") private String wcMoney;

    public int getCampusId() {
        return campusId;
    }

    public String getCampusName() {
        return campusName;
    }

    public String getWelfareMoney() {
        return wcMoney;
    }
}
