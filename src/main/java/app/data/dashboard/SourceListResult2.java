/*
 * Response body whose source key Gson reads into a CategoryEntry list, null when absent.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;

import java.util.ArrayList;

public class SourceListResult2 extends BaseResponse {

    private ArrayList<CategoryEntry> source;

    public ArrayList<CategoryEntry> getSource() {
        return source;
    }
}
