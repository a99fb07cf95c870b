/*
 * Gson target for one lead: contact, age, chosen lesson, source and adviser callback date, all
 * exposed read-only through getters.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class LeadInfo {

    @SerializedName("add_time") private String addTime; // 添加时间
    private String age; // 学员年龄
    /**
     * gender and id are Integer, so they read null when their key is missing. Age and the dates
     * stay strings, with no parsing here.
     */
    private Integer gender; // 性别
    @SerializedName("gw_callback_date") private String gwCallbackDate; // 顾问回访日期
    private Integer id; // 线索id
    @SerializedName("lesson_name") private String lessonName; //意向课程
    private String mobile; // 手机号
    private String name; // 线索名称
    @SerializedName("source_name") private String sourceName; // 来源名称

    public String getAddTime() {
        return addTime;
    }

    public String getAge() {
        return age;
    }

    public Integer getGender() {
        return gender;
    }

    public String getGwCallbackDate() {
        return gwCallbackDate;
    }

    public Integer getId() {
        return id;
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
