/*
 * Response body whose schoolInfo key Gson reads into a SchoolOption list, null when absent.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;

import java.util.ArrayList;

public class SchoolListResult extends BaseResponse {

    private ArrayList<SchoolOption> schoolInfo;

    public ArrayList<SchoolOption> getSchoolInfo() {
        return schoolInfo;
    }
}
