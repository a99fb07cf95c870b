/*
 * Teacher statistics response that Gson fills directly from JSON, mixing counts with lists of
 * ImageTitleItem, UserInfo and LessonRecord entries. Every getter returns the parsed value without
 * computing anything.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TeacherStats extends BaseResponse {
    /**
     * Counts are primitive ints, so a missing key and a real zero both read 0. Keys are matched
     * exactly, including the mixed-case chengdanNum, koubeiNum and tiyanNum.
     */
    @SerializedName(value = "chengdanNum")
    private int chengDanNum;
    @SerializedName(value = "classnum")
    private int classNum;
    @SerializedName(value = "classtime")
    private int classTime;
    /**
     * Lists stay null when their key is absent, so check them before iterating.
     */
    private ArrayList<ImageTitleItem> collect;
    @SerializedName(value = "collectNum")
    private int collectNum;

    @SerializedName(value = "koubeiNum")
    private int kouBeiNum;
    /**
     * month and name have no annotation and come from keys spelled the same way.
     */
    private int month;
    private String name;
    private ArrayList<UserInfo> studentInfo;
    @SerializedName(value = "tiyanNum")
    private int tiYanNum;
    private ArrayList<LessonRecord> works;
    @SerializedName(value = "worksnum")
    private int worksNum;

    public int getChengDanNum() {
        return chengDanNum;
    }

    public int getClassNum() {
        return classNum;
    }

    public int getClassTime() {
        return classTime;
    }

    public ArrayList<ImageTitleItem> getCollect() {
        return collect;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public int getKouBeiNum() {
        return kouBeiNum;
    }

    public int getMonth() {
        return month;
    }

    public String getName() {
        return name;
    }

    public ArrayList<UserInfo> getStudentInfo() {
        return studentInfo;
    }

    public int getTiYanNum() {
        return tiYanNum;
    }

    public ArrayList<LessonRecord> getWorks() {
        return works;
    }

    public int getWorksNum() {
        return worksNum;
    }
}
