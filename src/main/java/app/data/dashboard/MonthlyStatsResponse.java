/*
 * A final subclass of BaseResponse adding the dataInfo key as one MonthlyStats object.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;

public final class MonthlyStatsResponse extends BaseResponse {

    private MonthlyStats dataInfo;

    public MonthlyStats getDataInfo() {
        return dataInfo;
    }

}
