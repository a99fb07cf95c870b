/*
 * The monthly statistics payload read by Gson: a calendar, a TeacherInfo, a TeacherRanking plus
 * the xiaokeRanking list, a MonthSummary under mReport, a set of counters and a user name.
 */
package app.data.dashboard;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class MonthlyStats {

    private Announcement calendar;
    private TeacherInfo indexInfo;
    private TeacherRanking ranking;
    /**
     * These counter keys, chengdanNum, kecibuzuNum and the rest, are renamed by the fields. As
     * Integer they stay null when absent, so unboxing a missing counter throws.
     */
    @SerializedName("chengdanNum")
    private Integer chengDanNum;
    @SerializedName("kecibuzuNum")
    private Integer keCiBuZuNum;
    @SerializedName("koubeiNum")
    private Integer kouBeiNum;
    @SerializedName("shixiaoNum")
    private Integer shiXiaoNum;
    @SerializedName("yingxiaoNum")
    private Integer yingXiaoNum;
    @SerializedName("tiyanNum")
    private Integer tiYanNum;
    /**
     * Also Integer, with keys equal to the field names, so the same null rule applies.
     */
    private Integer classNum;
    private String userName;
    private Integer gradeNum;
    private Integer worksNum;
    private Integer courseNum;
    @SerializedName("mReport")
    private MonthSummary monthReport;
    @SerializedName("xiaokeRanking")
    private ArrayList<TeacherRanking> xiaoKeRanking;

    /**
     * Unlike the Integer counters, this is an int that reads 0 when reduceClassNum is missing, so
     * its getter never returns null.
     */
    private int reduceClassNum;

    public Announcement getCalendar() {
        return calendar;
    }

    public Integer getChengDanNum() {
        return chengDanNum;
    }

    public Integer getClassNum() {
        return classNum;
    }

    public Integer getCourseNum() {
        return courseNum;
    }

    public Integer getGradeNum() {
        return gradeNum;
    }

    public TeacherInfo getIndexInfo() {
        return indexInfo;
    }

    public Integer getKeCiBuZuNum() {
        return keCiBuZuNum;
    }

    public Integer getKouBeiNum() {
        return kouBeiNum;
    }

    public MonthSummary getMonthReport() {
        return monthReport;
    }

    public TeacherRanking getRanking() {
        return ranking;
    }

    public int getReduceClassNum() {
        return reduceClassNum;
    }

    public Integer getShiXiaoNum() {
        return shiXiaoNum;
    }

    public Integer getTiYanNum() {
        return tiYanNum;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getWorksNum() {
        return worksNum;
    }

    public ArrayList<TeacherRanking> getXiaoKeRanking() {
        return xiaoKeRanking;
    }

    public Integer getYingXiaoNum() {
        return yingXiaoNum;
    }

}
