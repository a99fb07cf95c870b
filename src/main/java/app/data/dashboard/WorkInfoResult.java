/*
 * Response body whose workInfo key Gson reads into a LessonRecord list, null when absent.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;

import java.util.ArrayList;

public class WorkInfoResult extends BaseResponse {

    private ArrayList<LessonRecord> workInfo;

    public ArrayList<LessonRecord> getWorkInfo() {
        return workInfo;
    }
}
