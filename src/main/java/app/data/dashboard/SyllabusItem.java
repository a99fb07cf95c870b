/*
 * One syllabus entry shown in a picker. The info list can hold child entries of the same type, and
 * pickerType picks which text getPickerViewText returns.
 */
package app.data.dashboard;

import java.util.ArrayList;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

public class SyllabusItem implements IPickerViewData {

    /**
     * Either syllabus_week_name or syllabus_week fills this field when reading.
     */
    @SerializedName(value = "syllabus_week_name", alternate = "syllabus_week")
    private String syllabusWeek;
    @SerializedName("syllabus_time")
    private String syllabusTime;
    private Integer id;
    private Integer status;
    private String count;
    private int pickerType;
    private ArrayList<SyllabusItem> info;

    public String getCount() {
        return count;
    }

    public Integer getId() {
        return id;
    }

    public ArrayList<SyllabusItem> getInfo() {
        return info;
    }

    public int getPickerType() {
        return pickerType;
    }

    public Integer getStatus() {
        return status;
    }

    public String getSyllabusTime() {
        return syllabusTime;
    }

    public String getSyllabusWeek() {
        return syllabusWeek;
    }

    /**
     * pickerType 1 returns the week name. Any other value, including the default 0, joins time, a
     * space, count and a fixed suffix, so time 09:00 and count 5 give "09:00 5人". Null parts print
     * as "null".
     */
    @Override
    public String getPickerViewText() {
        if (pickerType == 1) {
            return syllabusWeek;
        } else {
            return syllabusTime + " " + count + "人";
        }
    }

    public void setPickerType(int pickerType) {
        this.pickerType = pickerType;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
