/*
 * Serializable value describing one course freezing request as shown to a teacher: an integer id,
 * the student and class names, start, end and added times as strings, and an integer state.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A course freezing request seen by a teacher.
 */
public class TeacherFreezingListBean implements Serializable {

    /**
     * Integer request id; it is 0 until its setter runs, as is every int field here.
     */
    private int cf_id;
    public void setCf_id(int cf_id) { this.cf_id = cf_id; }
    private String student_name;
    public void setStudent_name(String student_name) { this.student_name = student_name; }
    private String class_name;
    public void setClass_name(String class_name) { this.class_name = class_name; }
    /**
     * Start, end and add times stay plain strings; no order between them is checked.
     */
    private String start_time;
    public void setStart_time(String start_time) { this.start_time = start_time; }
    private String end_time;
    public void setEnd_time(String end_time) { this.end_time = end_time; }
    private String add_time;
    public void setAdd_time(String add_time) { this.add_time = add_time; }
    /**
     * State code kept as a raw int; this class gives its values no meaning.
     */
    private int cf_state;
    public void setCf_state(int cf_state) { this.cf_state = cf_state; }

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
