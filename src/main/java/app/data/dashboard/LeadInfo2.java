/*
 * Read-only lead record that Gson fills from JSON. Snake_case keys such as add_time, is_order and
 * adviser_name are mapped onto camelCase fields, while name, mobile, gender, id and age come from
 * identically spelled keys. With no setters, values change only through parsing.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class LeadInfo2 {
    @SerializedName(value = "add_time")
    private String addTime;
    @SerializedName(value = "campus_name")
    private String campusName;
    private String mobile;
    private String name;
    /**
     * gender, id and isOrder are boxed Integers, so they read null rather than 0 when absent;
     * unbox them only after a null check.
     */
    private Integer gender;
    private Integer id;
    @SerializedName(value = "is_order")
    private Integer isOrder;
    @SerializedName(value = "lesson_name")
    private String lessonName;
    @SerializedName(value = "adviser_name")
    private String adviserName;
    private String age;
    /**
     * source_name
     */
    @SerializedName(value = "source_name")
    private String sourceName;


    public String getAddTime() {
        return addTime;
    }

    public String getAdviserName() {
        return adviserName;
    }

    public String getAge() {
        return age;
    }

    public String getCampusName() {
        return campusName;
    }

    public Integer getGender() {
        return gender;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsOrder() {
        return isOrder;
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

    public String getSourceName() {
        return sourceName;
    }
}
