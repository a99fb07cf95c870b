/*
 * Gson target for one visit, linking it to a lead through info_id and to a trial teacher. The two
 * trial-teacher fields have setters, so they alone can be reassigned after parsing.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class VisitInfo {

    private String age; // 年龄
    @SerializedName("first_visit_time") private String firstVisitTime; // 到访时间
    private int gender; // 性别
    private int id; // visit id
    /**
     * infoId is an Integer and reads null when info_id is absent, while the int id reads 0, so the
     * two signal missing values differently.
     */
    @SerializedName("info_id") private Integer infoId; // 线索id
    @SerializedName("order_time") private String orderTime; // 预约时间
    @SerializedName("source_name") private String sourceName; // 来源名称
    private String tel; // 手机号码
    @SerializedName("tiyan_teacher_id") private int tiYanTeacherId; // 体验老师id
    @SerializedName("tiyan_teacher_name") private String tiYanTeacherName; // 体验老师名称
    @SerializedName("visit_name") private String visitName; // 姓名/学员姓名

    public String getAge() {
        return age;
    }

    public String getFirstVisitTime() {
        return firstVisitTime;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public Integer getInfoId() {
        return infoId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getTel() {
        return tel;
    }

    public int getTiYanTeacherId() {
        return tiYanTeacherId;
    }

    public String getTiYanTeacherName() {
        return tiYanTeacherName;
    }

    public String getVisitName() {
        return visitName;
    }

    /**
     * Replaces the id parsed from tiyan_teacher_id. Pair it with setTiYanTeacherName so the id and
     * name keep describing the same teacher.
     */
    public void setTiYanTeacherId(int tiYanTeacherId) {
        this.tiYanTeacherId = tiYanTeacherId;
    }

    public void setTiYanTeacherName(String tiYanTeacherName) {
        this.tiYanTeacherName = tiYanTeacherName;
    }
}
