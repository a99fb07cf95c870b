/*
 * BaseResponse whose payload is a list of CampusRecord entries, plus one TeacherInfo read from the
 * JSON key mydata.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class CampusListResponse extends BaseResponse<ArrayList<CampusRecord>> {
    @SerializedName(value = "mydata")
    private TeacherInfo myData;

    public TeacherInfo getMyData() {
        return myData;
    }
}
