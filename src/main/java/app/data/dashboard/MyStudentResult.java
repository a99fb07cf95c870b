/*
 * Response body that reads myStudent as a list of UserInfo entries, null if the key is absent.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import java.util.ArrayList;

public class MyStudentResult extends BaseResponse {

    private ArrayList<UserInfo> myStudent; // 管理学员数组

    public ArrayList<UserInfo> getMyStudent() {
        return myStudent;
    }
}
