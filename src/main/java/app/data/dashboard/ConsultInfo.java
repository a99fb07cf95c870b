/*
 * Holds one consultation record parsed by Gson, with snake_case keys mapped to camelCase fields
 * and an open flag that can be changed after parsing.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class ConsultInfo {
    /**
     * open has no SerializedName, defaults to false and is the only field with a setter.
     */
    private boolean open;
    private String nums;
    private String name;
    @SerializedName("lesson_name")
    private String lessonName;
    private String mobile;
    @SerializedName("adviser_name")
    private String adviserName;
    @SerializedName("add_time")
    private String addTime;
    /**
     * Primitive int, so a missing id reads as 0; every other data field is a String that stays
     * null when absent.
     */
    private int id;

    @SerializedName("datanum")
    private String dataNum;
    @SerializedName("header_img")
    private String headerImg;

    /**
     * Kept as the text the server sent, so parse it before doing any arithmetic.
     */
    @SerializedName("shishou_fees")
    private String shiShouFees;
    @SerializedName("source_name")
    private String sourceName;

    public String getAddTime() {
        return addTime;
    }

    public String getAdviserName() {
        return adviserName;
    }

    public String getDataNum() {
        return dataNum;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public int getId() {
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

    public String getNums() {
        return nums;
    }

    public String getShiShouFees() {
        return shiShouFees;
    }

    public String getSourceName() {
        return sourceName;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
