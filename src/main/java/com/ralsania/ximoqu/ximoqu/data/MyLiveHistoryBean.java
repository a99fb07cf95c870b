/*
 * Serializable record that joins int ids for history, course, user and chapter, an int record,
 * chapter name and image strings, a percentage kept as text and a boolean selection flag. Every
 * member is a direct getter and setter pair with no checks, so callers read back exactly what was
 * stored.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so one is computed from the class shape; adding, removing or
 * retyping a field changes it and earlier serialized copies will no longer load.
 */
public class MyLiveHistoryBean implements Serializable {

    /**
     * The int ids default to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int history_id;
    private int course_id;
    private int user_id;
    private int chapter_id;
    private int record;
    private String chapter_name;
    private String chapter_img;
    /**
     * isSelect lives only on this object; with the isSelect() and setSelect(boolean) pair, the
     * JavaBeans property is called select.
     */
    private boolean isSelect;
    /**
     * percentage is a String, so any numeric use has to parse it and handle null or non-numeric
     * text.
     */
    private String percentage;

    public int getHistory_id() {
        return history_id;
    }

    public void setHistory_id(int history_id) {
        this.history_id = history_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public int getRecord() {
        return record;
    }

    public void setRecord(int record) {
        this.record = record;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public String getChapter_img() {
        return chapter_img;
    }

    public void setChapter_img(String chapter_img) {
        this.chapter_img = chapter_img;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
