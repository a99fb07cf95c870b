/*
 * Response wrapper carrying a single Article under dataInfo, or null when that key is absent.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;

public class ArticleResult extends BaseResponse {
    private Article dataInfo;

    public Article getDataInfo() {
        return dataInfo;
    }
}
