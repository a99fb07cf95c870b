/*
 * Holds one row of class statistics parsed by Gson: counts under keys ending in _num, several
 * String fields kept as they arrive, and an open flag that callers can toggle.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class ClassStatItem {
    @SerializedName("student_num")
    private String studentNum;

    /**
     * Primitive int, so a missing id key parses as 0.
     */
    private int id;

    private String name;

    @SerializedName("class_num")
    private String classNum;
    @SerializedName("rb_num")
    private String rbNum;
    @SerializedName("qt_num")
    private String qtNum;
    @SerializedName("gh_num")
    private String ghNum;
    @SerializedName("yb_num")
    private String ybNum;
    /**
     * qzb, gzb, yzb and rzb have no SerializedName, so Gson matches these keys by exact field
     * name.
     */
    private String qzb;
    private String gzb;
    private String yzb;
    private String rzb;

    /**
     * Has no key mapping beyond its own name, so it is false unless the response sends open or
     * setOpen is called.
     */
    private boolean open;

    public String getClassNum() {
        return classNum;
    }

    public String getGhNum() {
        return ghNum;
    }

    public String getGzb() {
        return gzb;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getQtNum() {
        return qtNum;
    }

    public String getQzb() {
        return qzb;
    }

    public String getRbNum() {
        return rbNum;
    }

    public String getRzb() {
        return rzb;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public String getYbNum() {
        return ybNum;
    }

    public String getYzb() {
        return yzb;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
