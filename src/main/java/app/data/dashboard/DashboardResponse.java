/*
 * Extends BaseResponse with the dataInfo key holding one DashboardStats object.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;

public class DashboardResponse extends BaseResponse {

    private DashboardStats dataInfo;

    public DashboardStats getDataInfo() {
        return dataInfo;
    }

}
