package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

/**
 * A course of a teacher's day with its students.
 */
public class TeacherClassCourserListBean implements Serializable {

    private String type;
    private String time;
    private List<TeacherClassStusListBean> data;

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
