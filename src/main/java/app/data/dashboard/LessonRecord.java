/*
 * One lesson record from JSON, with audio, teacher and time details. It also carries a selected
 * flag that the JSON does not need to supply, which setSelected toggles after parsing. The record
 * is Serializable so it can be passed whole.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@SuppressWarnings("unused")
public class LessonRecord implements Serializable {

    /**
     * Fixed so serialized records stay readable after recompiling; a change makes records
     * serialized earlier fail to load.
     */
    private static final long serialVersionUID = -3928739886135072549L;

    @SerializedName("addtime") private String addTime; // 添加时间
    @SerializedName("campus_name") private String campusName; // 校区
    @SerializedName("daytime") private String dayTime; // 时间
    @SerializedName("header_img") private String headerImg; // 头像
    private int id; // 记录ID
    @SerializedName("is_index") private String isIndex; // 是否生效
    private String mp3; // 音频
    /**
     * A long, unlike the other numeric fields, and 0 when mp3_time is absent.
     */
    @SerializedName("mp3_time") private long mp3Time; // 音频时长
    private int status; // 记录状态
    @SerializedName("teacher_id") private String teacherId; // 老师Id
    @SerializedName("teacher_name") private String teacherName; // 老师名称
    private String time; // 时间
    private int uid;
    private String url;
    /**
     * Gson fills userName from user_name or, failing that, from name, with the key read last
     * winning if both appear. Serialization writes user_name.
     */
    @SerializedName(alternate = "name", value = "user_name") private String userName; // 名字
    private String week; // 星期

    /**
     * Has no SerializedName, so Gson would match only a key named selected; otherwise it starts
     * false. As a non-transient field, it is kept through Java serialization.
     */
    private boolean selected; // 是否选中

    public String getAddTime() {
        return addTime;
    }

    public String getCampusName() {
        return campusName;
    }

    public String getDayTime() {
        return dayTime;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public int getId() {
        return id;
    }

    public String getIsIndex() {
        return isIndex;
    }

    public String getMp3() {
        return mp3;
    }

    public long getMp3Time() {
        return mp3Time;
    }

    public int getStatus() {
        return status;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTime() {
        return time;
    }

    public int getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return userName;
    }

    public String getWeek() {
        return week;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The only setter, so selected is the one field that changes after parsing.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
