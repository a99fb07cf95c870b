/*
 * Response wrapper exposing a list of UserInfo entries from studentInfo, or null when that key is
 * absent.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import java.util.ArrayList;

public class StudentListResult2 extends BaseResponse {

    private ArrayList<UserInfo> studentInfo;

    public ArrayList<UserInfo> getStudentInfo() {
        return studentInfo;
    }
}
