/*
 * Holds one campus row of money figures parsed by Gson, each read back through a getter, with no
 * setters. Every field except campusId is a String, so the figures arrive as text and any
 * arithmetic must parse them first.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class CampusStat {
    private String num;

    @SerializedName("campus_id")
    private int campusId;
    @SerializedName("campus_name")
    private String campusName;
    @SerializedName("tot_money")
    private String totMoney;
    private String rank;
    private String qt;
    @SerializedName("qt_zb")
    private String qtZb;

    /**
     * Each money figure pairs with a matching _zb field, and both keep the server's text
     * unchanged.
     */
    @SerializedName("xf_money")
    private String xfMoney;
    @SerializedName("xf_money_zb")
    private String xfMoneyZb;
    @SerializedName("xz_money")
    private String xzMoney;
    @SerializedName("xz_money_zb")
    private String xzMoneyZb;

    @SerializedName("kb_money")
    private String kbMoney;

    @SerializedName("kb_money_zb")
    private String kbMoneyZb;

    public int getCampusId() {
        return campusId;
    }

    public String getCampusName() {
        return campusName;
    }

    public String getKbMoney() {
        return kbMoney;
    }

    public String getKbMoneyZb() {
        return kbMoneyZb;
    }

    public String getNum() {
        return num;
    }

    public String getQt() {
        return qt;
    }

    public String getQtZb() {
        return qtZb;
    }

    public String getRank() {
        return rank;
    }

    public String getTotMoney() {
        return totMoney;
    }

    public String getXfMoney() {
        return xfMoney;
    }

    public String getXfMoneyZb() {
        return xfMoneyZb;
    }

    public String getXzMoney() {
        return xzMoney;
    }

    public String getXzMoneyZb() {
        return xzMoneyZb;
    }
}
