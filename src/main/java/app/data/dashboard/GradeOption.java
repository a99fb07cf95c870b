/*
 * Grade choice that Gson fills from JSON and that can be handed to the contrarywind picker as an
 * IPickerViewData item.
 */
package app.data.dashboard;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

public class GradeOption implements IPickerViewData {

    private String count;
    @SerializedName(value = "grade_name")
    private String gradeName;
    private Integer id;
    /**
     * lesson_id
     */
    @SerializedName(value = "lesson_id")
    private Integer lessonId;

    /**
     * The picker shows the grade name, so an entry with no grade_name key gives a null label.
     */
    @Override
    public String getPickerViewText() {
        return gradeName;
    }

    public String getCount() {
        return count;
    }

    public String getGradeName() {
        return gradeName;
    }

    public Integer getId() {
        return id;
    }

    public Integer getLessonId() {
        return lessonId;
    }
}
