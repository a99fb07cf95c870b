/*
 * Holds one person's progress counts parsed by Gson. Each count is kept as a String, and the
 * Integer id is null when absent.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class StudentProgress {
    private Integer id;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("app_header_img")
    private String appHeaderImg;

    /**
     * The counts arrive as text, so callers must parse them before comparing or summing.
     */
    @SerializedName("studentnum")
    private String studentNum;
    @SerializedName("photonum")
    private String photoNum;
    /**
     * The annotation still applies to completeNum below, because Java ignores the blank line
     * between them.
     */
    @SerializedName("completenum")

    private String completeNum;
    @SerializedName("unfinishednum")
    private String unFinishedNum;

    public String getAppHeaderImg() {
        return appHeaderImg;
    }

    public String getCompleteNum() {
        return completeNum;
    }

    public String getFullName() {
        return fullName;
    }

    public Integer getId() {
        return id;
    }

    public String getPhotoNum() {
        return photoNum;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public String getUnFinishedNum() {
        return unFinishedNum;
    }
}
