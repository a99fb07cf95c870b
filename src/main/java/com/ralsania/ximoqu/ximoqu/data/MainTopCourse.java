/*
 * Holds one course entry: an int id, name, content, image and speaker strings, a float level, an
 * int style_type and a time string, each behind a plain getter and setter. Its fields match
 * MyCollectCourseBean's, except that the level here is a primitive float and that bean also adds
 * collect_id and isSelect.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM-derived version changes whenever the
 * fields change.
 */
public class MainTopCourse implements Serializable {
    private int course_id;
    private String course_name;
    private String course_content;
    private String course_img;
    private String speaker;
    /**
     * Primitive, so it reads 0.0f when never set and cannot hold null.
     */
    private float course_level;
    private int style_type;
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

    public float getCourse_level() {
        return course_level;
    }

    public void setCourse_level(float course_level) {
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
