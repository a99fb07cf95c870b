/*
 * Gson fills four nested parts from four keys: fees as a NameOption, koubei_teacher as a
 * TeacherInfo list, price as a ChargeOption list and source as a MenuItem. Any part whose key is
 * absent reads null.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class FeeSummary {

    private NameOption fees;
    @SerializedName("koubei_teacher") private ArrayList<TeacherInfo> kouBeiTeacher; // 口碑老师列表
    private ArrayList<ChargeOption> price; // 费用选项
    private MenuItem source;

    public NameOption getFees() {
        return fees;
    }

    public ArrayList<TeacherInfo> getKouBeiTeacher() {
        return kouBeiTeacher;
    }

    public ArrayList<ChargeOption> getPrice() {
        return price;
    }

    public MenuItem getSource() {
        return source;
    }
}
