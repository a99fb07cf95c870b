/*
 * Response whose BaseResponse type argument is a list of CampusStat, plus one separate CampusStat
 * read from the key mydata.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class CampusStatResult extends BaseResponse<ArrayList<CampusStat>> {
    @SerializedName("mydata")
    private CampusStat myData;

    public CampusStat getMyData() {
        return myData;
    }
}
