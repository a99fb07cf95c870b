/*
 * Response body whose collectInfo key is read as a list of ScheduleItem objects; the list is null
 * when the key is missing.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import java.util.ArrayList;

public class CollectListResult extends BaseResponse {

    private ArrayList<ScheduleItem> collectInfo; // 采集列表

    public ArrayList<ScheduleItem> getCollectInfo() {
        return collectInfo;
    }
}
