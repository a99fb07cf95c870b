/*
 * Plain Gson holder, not a BaseResponse, exposing a list of LessonRecord under worksInfo.
 */
package app.data.dashboard;

import java.util.ArrayList;

public class WorksResult {
    private ArrayList<LessonRecord> worksInfo;

    public ArrayList<LessonRecord> getWorksInfo() {
        return worksInfo;
    }
}
