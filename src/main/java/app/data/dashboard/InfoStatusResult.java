/*
 * Response adding a map of status labels read from info_status.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class InfoStatusResult extends BaseResponse {


    /**
     * Gson parses each JSON object key into an Integer, so a non-numeric key makes parsing fail.
     */
    @SerializedName(value = "info_status")
    public HashMap<Integer,String> infoStatus;

    public HashMap<Integer, String> getInfoStatus() {
        return infoStatus;
    }
}
