/*
 * Schedule entry parsed by Gson from JSON, with addtime, daytime and teacher_id mapped explicitly
 * and the other keys matching the field names.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class ScheduleItem {
    @SerializedName(value = "addtime")
    private String addTime;
    @SerializedName(value = "daytime")
    private String dayTime;
    private int id;
    private String img;
    /**
     * Has no annotation and reads 0 unless the JSON has an itemType key, so callers use
     * setItemType after parsing when they need another value.
     */
    private int itemType;
    private int status;
    @SerializedName(value = "teacher_id")
    private String teacherId;
    private String title;
    private int uid;
    private String week;

    public String getAddTime() {
        return addTime;
    }

    public String getDayTime() {
        return dayTime;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getItemType() {
        return itemType;
    }

    public int getStatus() {
        return status;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTitle() {
        return title;
    }

    public int getUid() {
        return uid;
    }

    public String getWeek() {
        return week;
    }

    /**
     * Overwrites the parsed daytime value without any format check.
     */
    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
