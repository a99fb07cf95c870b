/*
 * Response typed as BaseResponse over a LeadInfo list that adds a count summary Gson reads from
 * the infonum key.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InfoCountResult extends BaseResponse<ArrayList<LeadInfo>> {

    @SerializedName(value = "infonum")
    private ClassSummary infoNum;

    public ClassSummary getInfoNum() {
        return infoNum;
    }
}
