/*
 * Read-only Gson model for one teacher's ranking row, filled only by deserialization since it has
 * no setters or constructor. Year, quarter, rank and the other figures stay as strings.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class TeacherRankInfo {

    private String year;
    private String quarter;
    /**
     * teacherId and campusId are ints: a missing key reads as 0, a quoted number still parses, and
     * non-numeric text makes Gson reject the whole response.
     */
    @SerializedName(value = "teacher_id")
    private int teacherId;
    @SerializedName(value = "campus_id")
    private int campusId;
    @SerializedName(value = "teacher_name")
    private String teacherName;
    private String rank;
    private String sj;
    private String zb;
    @SerializedName("tot_num")
    private String totNum;
    @SerializedName("campus_name")
    private String campusName;
    /**
     * Read from the JSON key app_header; null when the row carries no such key.
     */
    @SerializedName("app_header")
    private String appHeader;

    public int getCampusId() {
        return campusId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getAppHeader() {
        return appHeader;
    }

    public String getCampusName() {
        return campusName;
    }

    public String getQuarter() {
        return quarter;
    }

    public String getRank() {
        return rank;
    }

    public String getSj() {
        return sj;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTotNum() {
        return totNum;
    }

    public String getYear() {
        return year;
    }

    public String getZb() {
        return zb;
    }
}
