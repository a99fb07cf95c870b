/*
 * BaseResponse whose payload is a list of AdviserFeeItem entries, plus one TeacherInfo read from
 * the JSON key mydata.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class TeacherListResponse extends BaseResponse<ArrayList<AdviserFeeItem>> {

    @SerializedName(value = "mydata")
    private TeacherInfo mMyData;

    public TeacherInfo getMyData() {
        return mMyData;
    }
}
