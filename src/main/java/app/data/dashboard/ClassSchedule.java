/*
 * One class schedule record read by Gson, linking a service period to the teacher, class, grade,
 * group and lesson it belongs to.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class ClassSchedule {

    @SerializedName("sg_id")
    private int sgId;
    /**
     * Both service dates stay strings exactly as sent, and nothing here parses or orders them.
     */
    @SerializedName("service_began")
    private String serviceBegan;
    @SerializedName("service_end")
    private String serviceEnd;
    /**
     * The key course_class fills totalCount and course_class_num fills surplusCount, so these Java
     * names do not follow their keys. Both are int and read as 0 when absent.
     */
    @SerializedName("course_class")
    private int totalCount;
    @SerializedName("course_class_num")
    private int surplusCount;
    /**
     * teacher_id, class_id and grade_id are int as well, so a missing key gives 0 rather than
     * null.
     */
    @SerializedName("teacher_id")
    private int teacherId;
    @SerializedName("teacher_name")
    private String teacherName;
    @SerializedName("class_id")
    private int classId;
    @SerializedName("class_name")
    private String className;
    @SerializedName("grade_id")
    private int gradeId;
    @SerializedName("group_name")
    private String groupName;
    @SerializedName("lesson_name")
    private String lessonName;

    public int getSgId() {
        return sgId;
    }

    public String getServiceBegan() {
        return serviceBegan;
    }

    public String getServiceEnd() {
        return serviceEnd;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getSurplusCount() {
        return surplusCount;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public int getGradeId() {
        return gradeId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLessonName() {
        return lessonName;
    }
}
