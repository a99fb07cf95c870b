/*
 * Serializable holder for one chapter: three ints (chapter_id, course_id, chapter_sort), one float
 * video_level and six Strings, each with a plain getter and setter. course_id ties the chapter to
 * a course by value only, and no course object is referenced.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class CurrentChapterBean implements Serializable {


    private int chapter_id;
    private int course_id;
    private String chapter_name;
    private String entry_time;
    private String video_address;
    /**
     * video_level is a float that reads 0.0f if never set; no range is enforced, so any value
     * passed to the setter, including a negative one or NaN, is stored as it is.
     */
    private float video_level;
    private String chapter_img;
    /**
     * chapter_sort holds an ordering value, but this class sorts nothing, and equal values in
     * different chapters are not rejected.
     */
    private int chapter_sort;
    /**
     * record and history_time are Strings stored verbatim; any time arithmetic needs the caller to
     * parse them.
     */
    private String record;
    private String history_time;

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getEntry_time() {
        return entry_time;
    }

    public void setEntry_time(String entry_time) {
        this.entry_time = entry_time;
    }

    public String getVideo_address() {
        return video_address;
    }

    public void setVideo_address(String video_address) {
        this.video_address = video_address;
    }

    public float getVideo_level() {
        return video_level;
    }

    public void setVideo_level(float video_level) {
        this.video_level = video_level;
    }

    public String getChapter_img() {
        return chapter_img;
    }

    public void setChapter_img(String chapter_img) {
        this.chapter_img = chapter_img;
    }

    public int getChapter_sort() {
        return chapter_sort;
    }

    public void setChapter_sort(int chapter_sort) {
        this.chapter_sort = chapter_sort;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getHistory_time() {
        return history_time;
    }

    public void setHistory_time(String history_time) {
        this.history_time = history_time;
    }
}
