/*
 * Response body parameterized with a list of FeesRecord, adding a total string read from the total
 * key.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import java.util.ArrayList;

public class FeesListResult extends BaseResponse<ArrayList<FeesRecord>> {

    private String total;// 口碑费用总计

    public String getTotal() {
        return total;
    }
}
