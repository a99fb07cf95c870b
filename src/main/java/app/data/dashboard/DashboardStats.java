/*
 * Holds the dashboard figures read by Gson: a calendar Announcement, a TeacherInfo, a set of int
 * counters, two price strings, and three CampusCost lists from refundRanking, ysRanking and
 * qsRanking.
 */
package app.data.dashboard;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class DashboardStats {

    private Announcement calendar;
    /**
     * The keys incs and outcs map to inCs and outCs. As ints they read 0 when the key is missing
     * or null, so a 0 cannot tell an absent value from a real zero.
     */
    @SerializedName("incs")
    private int inCs;
    @SerializedName("outcs")
    private int outCs;
    private int cc;
    private TeacherInfo indexInfo;
    /**
     * The annotation names the same key as the field, so renaming the field still keeps it bound
     * to freeze.
     */
    @SerializedName("freeze")
    private int freeze;
    private int kbNum;
    private int gradeNum;
    private int sxNum;
    private int studentNum;
    @SerializedName("activitynum")
    private int activityNum;
    private String zcPrice;
    /**
     * Each ranking list is null, not empty, when its key is absent.
     */
    private ArrayList<CampusCost> refundRanking;
    private ArrayList<CampusCost> ysRanking;
    private ArrayList<CampusCost> qsRanking;
    private String ysPrice;

    @SerializedName("classtimedelnum")
    private int classTimeDelNum;

    public int getActivityNum() {
        return activityNum;
    }

    public Announcement getCalendar() {
        return calendar;
    }

    public int getCc() {
        return cc;
    }

    public int getClassTimeDelNum() {
        return classTimeDelNum;
    }

    public int getFreeze() {
        return freeze;
    }

    public int getGradeNum() {
        return gradeNum;
    }

    public int getInCs() {
        return inCs;
    }

    public TeacherInfo getIndexInfo() {
        return indexInfo;
    }

    public int getKbNum() {
        return kbNum;
    }

    public int getOutCs() {
        return outCs;
    }

    public ArrayList<CampusCost> getQsRanking() {
        return qsRanking;
    }

    public ArrayList<CampusCost> getRefundRanking() {
        return refundRanking;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public int getSxNum() {
        return sxNum;
    }

    public String getYsPrice() {
        return ysPrice;
    }

    public ArrayList<CampusCost> getYsRanking() {
        return ysRanking;
    }

    public String getZcPrice() {
        return zcPrice;
    }

}
