/*
 * BaseResponse with lesson options from the JSON key lesson, MenuItem entries from source, and an
 * age_extent JSON object whose keys and values are both read as strings. Any missing key leaves
 * its getter returning null.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.Map;

public class LessonOptionsResponse extends BaseResponse {
    private ArrayList<NamedOption> lesson;
    private ArrayList<MenuItem> source;
    @SerializedName("age_extent")
    private Map<String, String> ageExtent;

    public ArrayList<NamedOption> getLesson() {
        return lesson;
    }

    public ArrayList<MenuItem> getSource() {
        return source;
    }

    public Map<String, String> getAgeExtent() {
        return ageExtent;
    }
}
