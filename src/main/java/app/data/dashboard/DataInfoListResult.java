/*
 * Response body that reads the dataInfo key as a list of AdviserInfo rows, null if absent.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import java.util.ArrayList;

public class DataInfoListResult extends BaseResponse {

    private ArrayList<AdviserInfo> dataInfo; // 线索数据列表

    public ArrayList<AdviserInfo> getDataInfo() {
        return dataInfo;
    }
}
