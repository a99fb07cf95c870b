/*
 * Response whose BaseResponse type argument is a list of ClassStatItem, plus one separate
 * ClassStatItem read from the key mydata.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ClassStatResult extends BaseResponse<ArrayList<ClassStatItem>> {
    @SerializedName("mydata")
    private ClassStatItem myData;

    public ClassStatItem getMyData() {
        return myData;
    }
}
