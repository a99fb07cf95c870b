/*
 * Gson model for one row of a campus ranking, with figures kept as strings exactly as the JSON
 * sends them. The id is an int and reads as 0 when its key is absent.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class CampusRankInfo {
    private int id;
    private String name;
    private String money;
    /**
     * The snake_case JSON keys map onto camelCase fields only through these annotations, so
     * renaming a field leaves its key alone.
     */
    @SerializedName("student_num")
    private String studentNum;
    @SerializedName("visit_num")
    private String visitNum;
    @SerializedName("info_num")
    private String infoNum;
    @SerializedName("info_yx_num")
    private String infoYxNum;
    private String rank;
    private String kjdj;
    private String zzl;
    private String sml;
    private String cdl;
    /**
     * Only open has a setter, so it is the one value callers change after parsing; it starts false
     * unless the JSON sends an open key.
     */
    private boolean open;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getMoney() {
        return money;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public String getVisitNum() {
        return visitNum;
    }

    public String getInfoNum() {
        return infoNum;
    }

    public String getCdl() {
        return cdl;
    }

    public String getInfoYxNum() {
        return infoYxNum;
    }

    public String getKjdj() {
        return kjdj;
    }

    public String getName() {
        return name;
    }

    public String getRank() {
        return rank;
    }

    public int getId() {
        return id;
    }

    public String getZzl() {
        return zzl;
    }

    public String getSml() {
        return sml;
    }
}
