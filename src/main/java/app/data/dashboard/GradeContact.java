/*
 * Read-only record of one grade contact as Gson parses it. Three snake_case keys are mapped by
 * @SerializedName, while mobile and name come from keys of the same spelling. With no setters,
 * values change only through parsing.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class GradeContact {

    @SerializedName(value = "add_time")
    private String addTime;

    @SerializedName(value = "grade_name")
    private String gradeName;

    @SerializedName(value = "grade_teacher_name")
    private String gradeTeacherName;

    private String mobile;

    private String name;

    public String getAddTime() {
        return addTime;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getGradeTeacherName() {
        return gradeTeacherName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }
}
