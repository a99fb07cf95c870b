/*
 * Response typed as BaseResponse over Activity2. It adds a student count, kept as a string, and a
 * UserInfo list, read from the studentcount and studentdata keys.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StudentListResult extends BaseResponse<Activity2> implements Serializable {
    /**
     * Changing this value stops previously serialized instances from deserializing.
     */
    private static final long serialVersionUID = 8342340246540257639L;

    @SerializedName(value = "studentcount")
    private String studentCount;
    @SerializedName(value = "studentdata")
    private ArrayList<UserInfo> studentData;

    public String getStudentCount() {
        return studentCount;
    }

    public ArrayList<UserInfo> getStudentData() {
        return studentData;
    }
}
