/*
 * One student service record read by Gson: service dates, an end flag, class times, lesson,
 * student identity and contact, status, teacher, and the koubei student and teacher names.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class StudentService {

    @SerializedName("service_began")
    private String serviceBegan;
    @SerializedName("service_end")
    private String serviceEnd;
    /**
     * Integer, so an absent is_end stays null, and comparing it with an int literal would unbox
     * and throw in that case.
     */
    @SerializedName("is_end")
    private Integer isEnd;
    /**
     * Both class counts are kept as strings, unlike the int counts in ClassSchedule, so numeric
     * use needs parsing.
     */
    @SerializedName("class_times")
    private String classTimes;
    @SerializedName("total_class_times")
    private String totalClassTimes;
    @SerializedName("lesson_name")
    private String lessonName;
    /**
     * The keys name, mobile, status and id match their field names and need no annotation.
     */
    private String name;
    @SerializedName("student_id")
    private Integer studentId;
    private String mobile;
    @SerializedName("add_time")
    private String addTime;
    private Integer status;
    private Integer id;
    @SerializedName("teacher_id")
    private Integer teacherId;
    @SerializedName("teacher_name")
    private String teacherName;

    /**
     * Both koubei names come from prefixed keys and are null when the response omits them.
     */
    @SerializedName("koubei_student_name")
    private String kouBeiStudentName;
    @SerializedName("koubei_teacher_name")
    private String kouBeiTeacherName;

    public String getAddTime() {
        return addTime;
    }

    public String getClassTimes() {
        return classTimes;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsEnd() {
        return isEnd;
    }

    public String getLessonName() {
        return lessonName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getServiceBegan() {
        return serviceBegan;
    }

    public String getServiceEnd() {
        return serviceEnd;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getStudentId() {
        return studentId;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTotalClassTimes() {
        return totalClassTimes;
    }

    public String getKouBeiStudentName() {
        return kouBeiStudentName;
    }

    public String getKouBeiTeacherName() {
        return kouBeiTeacherName;
    }
}
