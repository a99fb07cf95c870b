/*
 * Serializable value of one homework entry seen by a teacher: an integer id, a name, a lesson
 * name, a time string and a list of image strings, exposed through plain accessors.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

/**
 * A homework handed in to a teacher.
 */
public class TeacherHomeWorkListBean implements Serializable {

    /**
     * Integer id, 0 until set.
     */
    private int homework_id;
    public void setHomework_id(int homework_id) { this.homework_id = homework_id; }
    private String name;
    public void setName(String name) { this.name = name; }
    private String lesson_name;
    public void setLesson_name(String lesson_name) { this.lesson_name = lesson_name; }
    private String time;
    public void setTime(String time) { this.time = time; }
    /**
     * The image list is held and returned by reference, and is null until set.
     */
    private List<String> homework_img;
    public void setHomework_img(List<String> homework_img) { this.homework_img = homework_img; }

    public int getHomework_id() {
        return homework_id;
    }

    public String getName() {
        return name;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public String getTime() {
        return time;
    }

    public List<String> getHomework_img() {
        return homework_img;
    }
}
