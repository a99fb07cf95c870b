/*
 * Response body whose dataInfo key Gson reads into a UserInfo list, null when absent.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;

import java.util.ArrayList;

public class DataInfoResult extends BaseResponse {

    private ArrayList<UserInfo> dataInfo;

    public ArrayList<UserInfo> getDataInfo() {
        return dataInfo;
    }
}
