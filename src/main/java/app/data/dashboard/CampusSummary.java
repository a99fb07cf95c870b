/*
 * Groups a campus summary payload: a calendar Announcement, two CampusRank lists from campusrank
 * and campusOnlinerank, a TeacherInfo, and four count or amount strings read from keys of the same
 * name.
 */
package app.data.dashboard;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class CampusSummary {

    private Announcement calendar;
    /**
     * Left null rather than empty when its key is absent, so callers iterating either list must
     * check for null first.
     */
    @SerializedName("campusrank")
    private ArrayList<CampusRank> campusRank;
    @SerializedName("campusOnlinerank")
    private ArrayList<CampusRank> campusOnlineRank;
    private TeacherInfo indexInfo;
    private String infoNum;
    private String visitNum;
    private String onlineNum;
    private String onlineFees;

    public Announcement getCalendar() {
        return calendar;
    }

    public ArrayList<CampusRank> getCampusOnlineRank() {
        return campusOnlineRank;
    }

    public ArrayList<CampusRank> getCampusRank() {
        return campusRank;
    }

    public TeacherInfo getIndexInfo() {
        return indexInfo;
    }

    public String getInfoNum() {
        return infoNum;
    }

    public String getOnlineFees() {
        return onlineFees;
    }

    public String getOnlineNum() {
        return onlineNum;
    }

    public String getVisitNum() {
        return visitNum;
    }

}
