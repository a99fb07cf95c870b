/*
 * Holds one chapter of a course as parsed by Gson, mapping snake_case keys such as chapter_id and
 * video_address onto getters, with no setters.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;

public class ChapterInfo {

    /**
     * Primitive int, so an absent chapter_id reads as 0, while courseId is kept as a String that
     * stays null when absent.
     */
    @SerializedName("chapter_id")
    private int chapterId;
    @SerializedName("chapter_name")
    private String chapterName;
    @SerializedName("course_id")
    private String courseId;
    @SerializedName("video_address")
    private String videoAddress;
    @SerializedName("chapter_img")
    private String chapterImg;
    @SerializedName("video_level")
    private String videoLevel;
    @SerializedName("chapter_sort")
    private String chapterSort;
    @SerializedName("entry_time")
    private String entryTime;
    @SerializedName("history_time")
    private String historyTime;
    /**
     * Has no SerializedName, so Gson fills it only from a key named record; as a long it defaults
     * to 0 when that key is absent.
     */
    private long record;

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterImg() {
        return chapterImg;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getChapterSort() {
        return chapterSort;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public String getHistoryTime() {
        return historyTime;
    }

    public long getRecord() {
        return record;
    }

    public String getVideoAddress() {
        return videoAddress;
    }

    public String getVideoLevel() {
        return videoLevel;
    }
}
