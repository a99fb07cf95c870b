/*
 * Describes one course as read by Gson: ids, names, price, image, timing, level, unlock and charge
 * flags, plus percentage and itemType. clone gives a field-by-field copy, and because every field
 * is a String or an int, changing itemType on the copy leaves the source untouched.
 */
package app.data.dashboard;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Course implements Cloneable {

    @SerializedName("course_id")
    private int courseId;
    @SerializedName("course_name")
    private String courseName;
    @SerializedName("course_content")
    private String courseContent;

    private String sort;

    @SerializedName("course_price")
    private String coursePrice;
    @SerializedName("course_img")
    private String courseImg;
    @SerializedName("course_time")
    private String courseTime;

    @SerializedName("style_type")
    private String styleType;
    @SerializedName("class_times")
    private String classTimes;

    @SerializedName("course_level")
    private String courseLevel;
    @SerializedName("total_class_num")
    private String totalClassNum;
    @SerializedName("for_class_times")
    private String forClassTimes;
    /**
     * is_unlock arrives as an int that defaults to 0 when absent, whereas is_charge is kept as a
     * string and stays null when absent.
     */
    @SerializedName("is_unlock")
    private int isUnlock;
    @SerializedName("is_charge")
    private String isCharge;
    private String speaker;
    private String status;

    private String percentage;
    /**
     * Has no annotation. setItemType changes it after parsing, and clone carries its current value
     * into the copy.
     */
    private int itemType;

    /**
     * super.clone succeeds because the class implements Cloneable, so the blank Course made first
     * is replaced by the copy. That blank object would be returned only if the catch path ran,
     * after the stack trace is printed.
     */
    @NonNull
    @Override
    public Course clone() {
        Course bean = new Course();
        try {
            bean = (Course) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return bean;
    }

    public String getClassTimes() {
        return classTimes;
    }

    public String getCourseContent() {
        return courseContent;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public String getCourseLevel() {
        return courseLevel;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public String getForClassTimes() {
        return forClassTimes;
    }

    public String getIsCharge() {
        return isCharge;
    }

    public int getIsUnlock() {
        return isUnlock;
    }

    public String getSort() {
        return sort;
    }

    public String getSpeaker() {
        return speaker;
    }

    public String getStatus() {
        return status;
    }

    public String getStyleType() {
        return styleType;
    }

    public String getTotalClassNum() {
        return totalClassNum;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPercentage() {
        return percentage;
    }
}
