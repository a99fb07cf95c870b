/*
 * Holds one class level entry parsed by Gson, combining grade, teacher and syllabus details.
 * Fields are read through getters, and only classState can be changed after parsing.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class ClassLevelInfo {

    @SerializedName("level_name")
    private String levelName;
    @SerializedName("grade_id")
    private String gradeId;
    /**
     * Gson writes grade_name but also accepts gread_name when reading; if both keys appear in one
     * object, the one read last wins.
     */
    @SerializedName(value = "grade_name", alternate = {"gread_name"})
    private String gradeName;
    /**
     * classState and levelStatus are primitive ints, so missing keys become 0, while every other
     * field is a String that stays null when absent.
     */
    @SerializedName("class_state")
    private int classState;
    @SerializedName("course_class_num")
    private String courseClassNum;
    @SerializedName("level_status")
    private int levelStatus;
    /**
     * Identifiers such as teacherId, ssId and sgId arrive as text, so comparing them with numeric
     * ids needs a conversion first.
     */
    @SerializedName("teacher_id")
    private String teacherId;
    @SerializedName("teacher_name")
    private String teacherName;
    @SerializedName("teacher_phone")
    private String teacherPhone;
    @SerializedName("syllabus_weeks")
    private String syllabusWeeks;
    @SerializedName("ss_id")
    private String ssId;
    @SerializedName("sg_id")
    private String sgId;
    @SerializedName("syllabus_time")
    private String syllabusTime;
    @SerializedName("syllabus_date")
    private String syllabusDate;
    @SerializedName("course_class")
    private String courseClass;
    @SerializedName("level_content")
    private String levelContent;
    @SerializedName("teacher_header_img")
    private String teacherHeaderImg;

    public int getClassState() {
        return classState;
    }

    public String getCourseClass() {
        return courseClass;
    }

    public String getCourseClassNum() {
        return courseClassNum;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getLevelContent() {
        return levelContent;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getLevelStatus() {
        return levelStatus;
    }

    public String getSgId() {
        return sgId;
    }

    public String getSsId() {
        return ssId;
    }

    public String getSyllabusDate() {
        return syllabusDate;
    }

    public String getSyllabusTime() {
        return syllabusTime;
    }

    public String getSyllabusWeeks() {
        return syllabusWeeks;
    }

    public String getTeacherHeaderImg() {
        return teacherHeaderImg;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPhone() {
        return teacherPhone;
    }

    /**
     * This is the only mutator in the class, so classState is the one field callers can overwrite
     * on an instance that has already been parsed.
     */
    public void setClassState(int classState) {
        this.classState = classState;
    }
}
