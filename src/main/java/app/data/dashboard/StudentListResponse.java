/*
 * BaseResponse carrying the list of UserInfo entries from the JSON key myStudent, null when
 * absent.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import java.util.ArrayList;

public class StudentListResponse extends BaseResponse {

    private ArrayList<UserInfo> myStudent;

    public ArrayList<UserInfo> getMyStudent() {
        return myStudent;
    }
}
