/*
 * Response whose BaseResponse type argument is a list of ConsultInfo, plus one separate
 * ConsultInfo read from the key mydata.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ConsultResult extends BaseResponse<ArrayList<ConsultInfo>> {
    @SerializedName("mydata")
    private ConsultInfo myData;

    public ConsultInfo getMyData() {
        return myData;
    }
}
