/*
 * Response wrapper exposing the filename key as fileName, or null when the server omits it.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class FileResult extends BaseResponse {
    @SerializedName("filename")
    private String fileName;

    public String getFileName() {
        return fileName;
    }
}
