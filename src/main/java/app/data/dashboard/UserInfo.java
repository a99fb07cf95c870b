/*
 * Holds a user or student record that Gson fills from several response shapes, using alternate key
 * names so the same class can read payloads that name fields differently. It is Serializable, so
 * instances can also travel through Java serialization. Only className, classState and isCare can
 * be changed after parsing.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * Fixed stream version; changing it makes previously serialized UserInfo data fail to
     * deserialize.
     */
    private static final long serialVersionUID = -439383890911518301L;
    /**
     * Accepts five key names when reading and writes user_header_img; if a payload carries more
     * than one of them, the last one read wins.
     */
    @SerializedName(value = "user_header_img", alternate = {"header", "header_img", "student_header_img", "app_header_img"})
    private String userHeaderImg;
    /**
     * Integer fields such as id, isCare, sgId and activityId stay null when absent, and unboxing
     * one of them into an int then throws NullPointerException.
     */
    private Integer id;

    @SerializedName(value = "name", alternate = {"student_name"})
    private String name;

    /**
     * Primitive int fields default to 0 when their key is missing, so a real 0 cannot be told
     * apart from an absent value.
     */
    private int status;

    @SerializedName(value = "class_name", alternate = {"lesson_name"})
    private String className;

    @SerializedName("campus_mobile")
    private String campusMobile;

    @SerializedName("campus_name")
    private String campusName;

    @SerializedName("campus_id")
    private int campusId;

    private int gender;

    /**
     * Reads either mobile or tel; age likewise reads age or year and stays a String.
     */
    @SerializedName(value = "mobile", alternate = {"tel"})
    private String mobile;

    @SerializedName(value = "age", alternate = {"year"})
    private String age;
    private String birthday;

    @SerializedName("student_id")
    private int studentId;

    @SerializedName("is_collect")
    private int isCollect;

    @SerializedName("residue_num")
    private int residueNum;

    @SerializedName("already_num")
    private int alreadyNum;

    @SerializedName("class_num")
    private String classNum;

    @SerializedName("ss_id")
    private int ssId;

    @SerializedName("class_state")
    private int classState;

    @SerializedName("is_care")
    private Integer isCare;

    @SerializedName("sg_id")
    private Integer sgId;

    @SerializedName("activity_id")
    private Integer activityId;

    @SerializedName("total_class_times")
    private int totalClassTimes;

    @SerializedName("class_times")
    private int classTimes;

    @SerializedName("add_time")
    private String addTime;

    /**
     * Has no SerializedName, so Gson fills time only from a key named time.
     */
    private String time;

    public Integer getActivityId() {
        return activityId;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAge() {
        return age;
    }

    public int getAlreadyNum() {
        return alreadyNum;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getCampusId() {
        return campusId;
    }

    public String getCampusMobile() {
        return campusMobile;
    }

    public String getCampusName() {
        return campusName;
    }

    public String getClassName() {
        return className;
    }

    public String getClassNum() {
        return classNum;
    }

    public int getClassState() {
        return classState;
    }

    public int getClassTimes() {
        return classTimes;
    }

    public int getGender() {
        return gender;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsCare() {
        return isCare;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getResidueNum() {
        return residueNum;
    }

    public Integer getSgId() {
        return sgId;
    }

    public int getSsId() {
        return ssId;
    }

    public int getStatus() {
        return status;
    }

    public int getStudentId() {
        return studentId;
    }

    public String getTime() {
        return time;
    }

    public int getTotalClassTimes() {
        return totalClassTimes;
    }

    public String getUserHeaderImg() {
        return userHeaderImg;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassState(int classState) {
        this.classState = classState;
    }

    public void setIsCare(Integer isCare) {
        this.isCare = isCare;
    }
}
