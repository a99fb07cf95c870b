package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A course freezing request seen by a teacher.
 */
public class TeacherFreezingListBean implements Serializable {

    private int cf_id;
    private String student_name;
    private String class_name;
    private String start_time;
    private String end_time;
    private String add_time;
    private int cf_state;

    public int getCf_id() {
        return cf_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getCf_state() {
        return cf_state;
    }
}
