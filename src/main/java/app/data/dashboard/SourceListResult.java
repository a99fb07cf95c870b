/*
 * Response body that reads the source key as a list of CategoryNode entries, null if absent.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import java.util.ArrayList;

public class SourceListResult extends BaseResponse {

    private ArrayList<CategoryNode> source;

    public ArrayList<CategoryNode> getSource() {
        return source;
    }
}
