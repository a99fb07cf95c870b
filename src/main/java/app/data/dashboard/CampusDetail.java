/*
 * Gson target for one campus: short and full name, id, cover image and the xz_money value, each
 * exposed through a getter.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

/**
 * 校区详细数据对象
 */
public class CampusDetail {

    @SerializedName("app_header_img") private String appHeaderImg; // 封面
    @SerializedName("campus_name") private String campusName; // 校区简称
    @SerializedName("full_name") private String fullName; // 校区全称
    private int id; // 校区id
    /**
     * Kept as the raw JSON string. getBonusMoney returns it without parsing, so any numeric use
     * must parse it first.
     */
    @SerializedName("xz_money") private String xzMoney;

    public String getAppHeaderImg() {
        return appHeaderImg;
    }

    public String getCampusName() {
        return campusName;
    }

    public String getFullName() {
        return fullName;
    }

    public int getId() {
        return id;
    }

    public String getBonusMoney() {
        return xzMoney;
    }
}
