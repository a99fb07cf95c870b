/*
 * Serializable Gson model of a teacher, shared by several responses and shown directly in lists
 * and pickers. Its id and name each accept several JSON keys, so one class fits responses that
 * name them differently. toString and getPickerViewText both return the name, which is null when
 * no name key was present.
 */
package app.data.dashboard;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TeacherInfo implements Serializable, IPickerViewData{
    /**
     * Fixed so serialized copies stay readable after compatible field changes.
     */
    private static final long serialVersionUID = -8501991125229595345L;

    /**
     * When one object carries more than one of these keys, Gson keeps the value it reads last; a
     * missing id reads as 0.
     */
    @SerializedName(value = "teacher_id", alternate = {"id", "koubei_teacher_id", "tiyan_teacher_id"})
    private int teacherId;
    /**
     * The name keys follow the same rule: whichever matching key is read last wins.
     */
    @SerializedName(value = "teacher_name", alternate = {"name", "full_name", "koubei_teacher_name", "tiyan_teacher_name"})
    private String teacherName;
    private String time;
    @SerializedName("campus_id")
    private String campusId;
    @SerializedName("campus_name")
    private String campusName;
    @SerializedName("add_time")
    private String addTime;
    @SerializedName("user_header_img")
    private String userHeaderImg;

    public String getTime() {
        return time;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getCampusId() {
        return campusId;
    }

    public String getCampusName() {
        return campusName;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getUserHeaderImg() {
        return userHeaderImg;
    }

    @Override
    public String toString() {
        return this.teacherName;
    }

    @Override
    public String getPickerViewText() {
        return this.teacherName;
    }
}
