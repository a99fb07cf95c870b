/*
 * Home screen response that Gson fills in one pass, nesting activities, LeaveApply entries, class
 * data, the user's info and photos. The class is final and exposes only getters, so every value
 * comes from parsing, and any section absent from the JSON is null.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class HomeData extends BaseResponse {
    private ArrayList<Activity2> activity1;
    /**
     * Unlike activity1, which holds a list, this key holds a single Activity2 object, so a JSON
     * array here makes Gson fail.
     */
    private Activity2 activity2;
    private ArrayList<LeaveApply> apply;
    private Announcement calendar;
    private ArrayList<ClassLevelInfo> classData;
    private ClassSummary dataNum;
    private UserInfo indexInfo;
    /**
     * Read from the key mReport, not monthReport.
     */
    @SerializedName(value = "mReport")
    private MonthSummary monthReport;
    private ArrayList<ImageItem> photo;

    public ArrayList<Activity2> getActivity1() {
        return activity1;
    }

    public Activity2 getActivity2() {
        return activity2;
    }

    public ArrayList<LeaveApply> getApply() {
        return apply;
    }

    public Announcement getCalendar() {
        return calendar;
    }

    public ArrayList<ClassLevelInfo> getClassData() {
        return classData;
    }

    public ClassSummary getDataNum() {
        return dataNum;
    }

    public UserInfo getIndexInfo() {
        return indexInfo;
    }

    public MonthSummary getMonthReport() {
        return monthReport;
    }

    public ArrayList<ImageItem> getPhoto() {
        return photo;
    }
}
