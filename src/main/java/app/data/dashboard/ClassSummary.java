/*
 * Gson target for one summary of class, attendance and collection counts. Getter names often
 * differ from field and key names, so trace each getter to its field: for example,
 * getSatisfactionCount returns cnsm and getEmployeeNum returns gh_num. Only ghNum, rbNum and ybNum
 * have setters, so they alone can change after parsing.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ClassSummary {

    @SerializedName("classnum") private int classNum; // 课程
    /**
     * Read as a double, so a value such as 12.5 keeps its fraction, unlike the int counts around
     * it.
     */
    @SerializedName("classtime") private double classTime; // 课酬
    /**
     * cnsm, cnwsm and dyz carry no SerializedName, so their JSON keys must be exactly these field
     * names. They stay Strings and their getters return them unparsed.
     */
    private String cnsm;
    private String cnwsm;
    private String dyz;
    @SerializedName("gh_num") private String ghNum; // 工号
    @SerializedName("hascollected") private int hasCollected; // 已采集
    @SerializedName("leave_num") private int leaveNum; // 请假
    @SerializedName("level") private int levelNum; // 级别
    @SerializedName("no_sign_in") private int noSignInNum; // 无签到
    @SerializedName("notcollected") private int notCollected; // 未采集
    @SerializedName("rb_num") private String rbNum; // 入编
    @SerializedName("sign_in") private int signInNum; // 签到
    @SerializedName("sign_num") private int signNum; // 入场
    @SerializedName("student_num") private int studentNum; // 学员
    /**
     * total and totalNum come from two separate keys, total and total_num, and neither is derived
     * from the other.
     */
    private int total; // 总算数字/总统计
    @SerializedName("total_num") private int totalNum; // 当前状态下的总数
    @SerializedName("truancy_num") private int truancyNum; // 旷课
    private String wcl; // 完成率
    @SerializedName("worksnum") private int worksNum; //作品数字
    @SerializedName("yb_num") private String ybNum; // 异编

    public int getClassNum() {
        return classNum;
    }

    public double getClassTime() {
        return classTime;
    }

    public String getSatisfactionCount() {
        return cnsm;
    }

    public String getUnsatisfactionCount() {
        return cnwsm;
    }

    public String getDutyCount() {
        return dyz;
    }

    public String getEmployeeNum() {
        return ghNum;
    }

    public int getHasCollected() {
        return hasCollected;
    }

    public int getLeaveNum() {
        return leaveNum;
    }

    public int getLevelNum() {
        return levelNum;
    }

    public int getNoSignInNum() {
        return noSignInNum;
    }

    public int getNotCollected() {
        return notCollected;
    }

    public String getRegisteredNum() {
        return rbNum;
    }

    public int getSignInNum() {
        return signInNum;
    }

    public int getSignNum() {
        return signNum;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getTruancyNum() {
        return truancyNum;
    }

    public String getCompletionRate() {
        return wcl;
    }

    public int getWorksNum() {
        return worksNum;
    }

    public String getEnrolledNum() {
        return ybNum;
    }

    /**
     * Overwrites the value parsed from gh_num; getEmployeeNum then returns the new string.
     */
    public void setEmployeeNum(String ghNum) {
        this.ghNum = ghNum;
    }

    public void setRegisteredNum(String rbNum) {
        this.rbNum = rbNum;
    }

    public void setEnrolledNum(String ybNum) {
        this.ybNum = ybNum;
    }
}
