/*
 * Serializable holder for one course: an int course_id, an int style_type and six String fields,
 * each behind a plain getter and setter with no checks.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class CourseBean implements Serializable {


    /**
     * An unset int reads 0, so a course_id of 0 cannot be told apart from one never set; the
     * String fields read null instead.
     */
    private int course_id;
    private String course_name;
    private String course_img;
    private String course_content;
    private String speaker;
    private String course_level;
    /**
     * style_type is an int with no range check, so any value given to the setter is kept; what
     * each value means lies with the code that reads it.
     */
    private int style_type;
    /**
     * course_time is kept as raw text, with no date parsing here.
     */
    private String course_time;

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getCourse_content() {
        return course_content;
    }

    public void setCourse_content(String course_content) {
        this.course_content = course_content;
    }

    public String getCourse_img() {
        return course_img;
    }

    public void setCourse_img(String course_img) {
        this.course_img = course_img;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getCourse_level() {
        return course_level;
    }

    public void setCourse_level(String course_level) {
        this.course_level = course_level;
    }

    public int getStyle_type() {
        return style_type;
    }

    public void setStyle_type(int style_type) {
        this.style_type = style_type;
    }

    public String getCourse_time() {
        return course_time;
    }

    public void setCourse_time(String course_time) {
        this.course_time = course_time;
    }
}
