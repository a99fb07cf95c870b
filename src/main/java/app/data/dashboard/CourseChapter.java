/*
 * One chapter of a course read by Gson. Id, name, image, video address and duration come from the
 * response, while percentage and record are ints that the setters can overwrite after parsing.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class CourseChapter {

    @SerializedName("chapter_id")
    private int chapterId;
    @SerializedName("chapter_name")
    private String chapterName;
    @SerializedName("chapter_img")
    private String chapterImg;
    @SerializedName("video_address")
    private String videoAddress;
    private String duration;

    /**
     * Both are int, so absent keys give 0. setPercentage and setRecord write straight through with
     * no range check.
     */
    private int percentage;
    private int record;


    public int getChapterId() {
        return chapterId;
    }

    public String getChapterImg() {
        return chapterImg;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getDuration() {
        return duration;
    }

    public int getPercentage() {
        return percentage;
    }

    public int getRecord() {
        return record;
    }

    public String getVideoAddress() {
        return videoAddress;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public void setRecord(int record) {
        this.record = record;
    }

}
