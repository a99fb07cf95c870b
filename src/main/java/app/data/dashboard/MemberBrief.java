/*
 * Holds an int id, a name and header_img mapped to headerImg, all read-only once Gson has parsed
 * them.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class MemberBrief {
    private int id;
    @SerializedName("header_img")
    private String headerImg;
    private String name;

    public String getHeaderImg() {
        return headerImg;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
