/*
 * Extends BaseResponse over a StudentService list. It adds ConfigResult and NullableOptionItem
 * lists, an Integer-to-String pay map, the koubei entry and the tiyan_teacher TeacherInfo.
 */
package app.data.dashboard;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

import app.network.config.BaseResponse;

public class ServiceOverview extends BaseResponse<ArrayList<StudentService>> {

    private ArrayList<ConfigResult> active;
    private ArrayList<NullableOptionItem> supplies;
    /**
     * Gson builds this map from a JSON object and converts each key to an Integer, so a key that
     * is not a number makes parsing fail.
     */
    private HashMap<Integer, String> pay;
    @SerializedName("koubei")
    private KouBeiInfo kouBei;

    @SerializedName("tiyan_teacher")
    private TeacherInfo tiYanTeacher;

    public ArrayList<ConfigResult> getActive() {
        return active;
    }

    public KouBeiInfo getKouBei() {
        return kouBei;
    }

    public HashMap<Integer, String> getPay() {
        return pay;
    }

    public ArrayList<NullableOptionItem> getSupplies() {
        return supplies;
    }

    public TeacherInfo getTiYanTeacher() {
        return tiYanTeacher;
    }

}
