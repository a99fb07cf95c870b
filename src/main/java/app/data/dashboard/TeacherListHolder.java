/*
 * Wraps a teacher list that Gson reads only from the key theacher; a key named teacher is not
 * matched.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class TeacherListHolder {

    @SerializedName("theacher") private ArrayList<TeacherInfo> teacher;

    public ArrayList<TeacherInfo> getTeacher() {
        return teacher;
    }
}
