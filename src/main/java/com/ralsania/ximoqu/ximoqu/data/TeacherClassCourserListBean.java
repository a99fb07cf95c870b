/*
 * Carries one course entry of a teacher's timetable as a serializable value: a type string, a time
 * string and the list of student rows attached to it, with plain accessors.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

/**
 * A course of a teacher's day with its students.
 */
public class TeacherClassCourserListBean implements Serializable {

    private String type;
    public void setType(String type) { this.type = type; }
    private String time;
    public void setTime(String time) { this.time = time; }
    /**
     * Student rows of this course; the list is kept by reference and is null until set.
     */
    private List<TeacherClassStusListBean> data;
    public void setData(List<TeacherClassStusListBean> data) { this.data = data; }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public List<TeacherClassStusListBean> getData() {
        return data;
    }
}
