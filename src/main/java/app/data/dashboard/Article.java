/*
 * Holds one article as parsed by Gson, with the JSON keys addtime and pv mapped onto addTime and
 * clickVolume. Fields are only read back through getters, and the id is an Integer that stays null
 * when absent.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class Article {
    private Integer id;
    private String title;
    private String content;
    @SerializedName("addtime")
    private String addTime;
    @SerializedName("pv")
    private String clickVolume;

    public String getAddTime() {
        return addTime;
    }

    public String getClickVolume() {
        return clickVolume;
    }

    public String getContent() {
        return content;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
