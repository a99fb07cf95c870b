/*
 * Response body that reads the collectNum key as one ClassSummary object, null if absent.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;

public class CollectNumResult extends BaseResponse {

    private ClassSummary collectNum; // 采集统计

    public ClassSummary getCollectNum() {
        return collectNum;
    }
}
