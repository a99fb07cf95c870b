/*
 * Holds one adviser's row as Gson reads it, with each JSON key bound through SerializedName. Every
 * value except adviserId and open stays a string exactly as received, so any arithmetic on the
 * money or target fields needs parsing first.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class AdviserFeeItem {

    /**
     * Integer rather than int, so a response lacking adviser_id leaves this null, and unboxing it
     * throws.
     */
    @SerializedName("adviser_id")
    private Integer adviserId;
    @SerializedName("adviser_name")
    private String adviserName;
    @SerializedName("campus_name")
    private String campusName;
    @SerializedName("wc_money")
    private String wcMoney;
    @SerializedName("wc_zb")
    private String wcZb;
    @SerializedName("wwc_money")
    private String wwcMoney;
    @SerializedName("wwc_zb")
    private String wwcZb;
    @SerializedName("fees_target")
    private String feesTarget;

    /**
     * Has no annotation and is changed only through setOpen. It starts false for each new item,
     * including items Gson builds when there is no open key.
     */
    private boolean open;

    public Integer getAdviserId() {
        return adviserId;
    }

    public String getAdviserName() {
        return adviserName;
    }

    public String getCampusName() {
        return campusName;
    }

    public String getFeesTarget() {
        return feesTarget;
    }

    public String getWcMoney() {
        return wcMoney;
    }

    public String getWcZb() {
        return wcZb;
    }

    public String getWwcMoney() {
        return wwcMoney;
    }

    public String getWwcZb() {
        return wwcZb;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

}
