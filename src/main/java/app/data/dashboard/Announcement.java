/*
 * Carries one announcement entry read by Gson. id, title, content, img, type and status come from
 * keys of the same name, while addday and addtime are bound to the two camel-case date fields.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class Announcement {

    private int id;
    private String title;
    private String content;
    private String img;
    @SerializedName("addday")
    private String addDay;
    @SerializedName("addtime")
    private String addTime;
    /**
     * An int, so a missing or null type key leaves it at 0.
     */
    private int type;
    private String status;

    public String getAddDay() {
        return addDay;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

}
