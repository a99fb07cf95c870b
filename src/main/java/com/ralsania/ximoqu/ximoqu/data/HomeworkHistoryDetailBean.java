/*
 * Holds one homework record: a string id, audio and text fields, student and lesson names, an int
 * is_review and a list of image strings. Each sits behind a plain getter and setter.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID. Whether a populated instance serializes depends
 * on the List implementation stored in homework_img, since List itself does not extend
 * Serializable.
 */
public class HomeworkHistoryDetailBean implements Serializable {
    private String homework_id;
    private String homework_mp3;
    private String student_name;
    private String homework_content;
    private String lesson_name;
    /**
     * Starts at 0; the class gives no value a meaning and does no range check.
     */
    private int is_review;
    /**
     * Stored by reference, so a caller that changes the list afterwards changes what this bean
     * returns; it is null until set.
     */
    private List<String> homework_img;

    public String getHomework_id() {
        return homework_id;
    }

    public void setHomework_id(String homework_id) {
        this.homework_id = homework_id;
    }

    public String getHomework_mp3() {
        return homework_mp3;
    }

    public void setHomework_mp3(String homework_mp3) {
        this.homework_mp3 = homework_mp3;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getHomework_content() {
        return homework_content;
    }

    public void setHomework_content(String homework_content) {
        this.homework_content = homework_content;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }

    public int getIs_review() {
        return is_review;
    }

    public void setIs_review(int is_review) {
        this.is_review = is_review;
    }

    public List<String> getHomework_img() {
        return homework_img;
    }

    public void setHomework_img(List<String> homework_img) {
        this.homework_img = homework_img;
    }
}
