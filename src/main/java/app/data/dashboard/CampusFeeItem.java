/*
 * One campus row read by Gson, using the same wc, wwc and fees_target keys as AdviserFeeItem, with
 * campus_id and rank in place of the adviser fields. All values but the id and open are strings.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class CampusFeeItem {

    @SerializedName("campus_id")
    private int campusId;
    @SerializedName("campus_name")
    private String campusName;
    @SerializedName("wc_money")
    private String wcMoney;
    /**
     * The field names differ in case from their keys. Only the SerializedName value decides which
     * JSON key fills each field, so renaming a field is harmless but editing the annotation is
     * not.
     */
    @SerializedName("wc_zb")
    private String wCZB;
    @SerializedName("wwc_money")
    private String wWCMoney;
    @SerializedName("wwc_zb")
    private String wWCZB;
    @SerializedName("fees_target")
    private String feesTarget;
    private String rank;

    /**
     * A local flag that starts false on creation and is toggled through setOpen.
     */
    private boolean open;

    public int getCampusId() {
        return campusId;
    }

    public String getCampusName() {
        return campusName;
    }

    public String getFeesTarget() {
        return feesTarget;
    }

    public String getRank() {
        return rank;
    }

    public String getWcMoney() {
        return wcMoney;
    }

    public String getWCZB() {
        return wCZB;
    }

    public String getWWCMoney() {
        return wWCMoney;
    }

    public String getWWCZB() {
        return wWCZB;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

}
