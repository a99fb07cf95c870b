/*
 * BaseResponse whose payload is a list of CampusRankInfo rows, plus a single CampusRankInfo read
 * from the JSON key mydata.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class CampusRankResponse extends BaseResponse<ArrayList<CampusRankInfo>> {
    @SerializedName(value = "mydata")
    private CampusRankInfo myData;

    public CampusRankInfo getMyData() {
        return myData;
    }
}
