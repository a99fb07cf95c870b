/*
 * Gson model for one campus row in CampusListResponse. The fields are public, so callers may read
 * or overwrite them directly as well as through the getters. Every figure is text, so any
 * arithmetic needs parsing by the caller first.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class CampusRecord {
    /**
     * Integer rather than int, so a missing id stays null and getId can return null; unboxing that
     * result into an int throws NullPointerException.
     */
    public Integer id;
    @SerializedName("campus_name")
    public String campusName;
    @SerializedName("full_name")
    public String fullName;
    @SerializedName("order_num")
    public String orderNum;
    @SerializedName("cd_num")
    public String cdNum;
    public String money;
    @SerializedName("student_num")
    public String studentNum;
    @SerializedName("visit_num")
    public String visitNum;
    @SerializedName("info_yx_num")
    public String infoYxNum;
    @SerializedName("kjdj")
    public String kjDj;
    public String zzl;
    public String sml;
    public String cdl;
    @SerializedName("xccdl")
    public String xcCdl;
    /**
     * Private with a getter and setter, unlike the public data fields; it has no annotation and is
     * false until set.
     */
    private boolean open;

    public String getCdNum() {
        return cdNum;
    }

    public String getFullName() {
        return fullName;
    }

    public String getMoney() {
        return money;
    }

    public String getXcCdl() {
        return xcCdl;
    }

    public String getCdl() {
        return cdl;
    }

    public String getInfoYxNum() {
        return infoYxNum;
    }

    public String getKjDj() {
        return kjDj;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public String getVisitNum() {
        return visitNum;
    }

    public Integer getId() {
        return id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getCampusName() {
        return campusName;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getZzl() {
        return zzl;
    }

    public String getSml() {
        return sml;
    }
}
