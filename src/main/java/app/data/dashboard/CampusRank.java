/*
 * One ranking entry per campus, read by Gson: an int campus_id plus the name and the shishou_fees
 * and wc_money amounts, both amounts kept as strings.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class CampusRank {

    /**
     * An int, so a missing id reads as 0.
     */
    @SerializedName("campus_id")
    private int campusId;
    @SerializedName("campus_name")
    private String campusName;
    @SerializedName("shishou_fees")
    private String shiShouFees;
    @SerializedName("wc_money")
    private String wcMoney;

    public int getCampusId() {
        return campusId;
    }

    public String getCampusName() {
        return campusName;
    }

    public String getShiShouFees() {
        return shiShouFees;
    }

    public String getWcMoney() {
        return wcMoney;
    }

}
