/*
 * Response wrapper whose dataInfo carries a list of Article entries, or null when that key is
 * absent.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import java.util.ArrayList;

public class ArticleListResult extends BaseResponse {
    private ArrayList<Article> dataInfo;

    public ArrayList<Article> getDataInfo() {
        return dataInfo;
    }
}
