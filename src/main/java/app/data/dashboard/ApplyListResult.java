/*
 * Response body whose dataInfo key Gson reads into a LeaveApply list, null when absent.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;

import java.util.ArrayList;

public class ApplyListResult extends BaseResponse {

    private ArrayList<LeaveApply> dataInfo;

    public ArrayList<LeaveApply> getDataInfo() {
        return dataInfo;
    }
}
