/*
 * Holds only the student_name string of a koubei object, which is null when that key is absent.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class KouBeiInfo {

    @SerializedName("student_name")
    private String studentName;

    public String getStudentName() {
        return studentName;
    }

}
