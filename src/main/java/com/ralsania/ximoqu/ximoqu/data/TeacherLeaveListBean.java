/*
 * Serializable leave entry with an int leave_id and strings student_name, leave_class_name,
 * class_time and leave_time, each behind a bare getter and setter.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class TeacherLeaveListBean implements Serializable {

    /**
     * leave_id reads 0 when never set.
     */
    private int leave_id;
    private String student_name;
    private String leave_class_name;
    /**
     * class_time and leave_time are raw strings; parsing, comparing or formatting them is left to
     * the caller. Unlike StudentLeaveHistoryBean, this adds student_name and leave_time and has no
     * isCancel.
     */
    private String class_time;
    private String leave_time;

    public int getLeave_id() {
        return leave_id;
    }

    public void setLeave_id(int leave_id) {
        this.leave_id = leave_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getLeave_class_name() {
        return leave_class_name;
    }

    public void setLeave_class_name(String leave_class_name) {
        this.leave_class_name = leave_class_name;
    }

    public String getClass_time() {
        return class_time;
    }

    public void setClass_time(String class_time) {
        this.class_time = class_time;
    }

    public String getLeave_time() {
        return leave_time;
    }

    public void setLeave_time(String leave_time) {
        this.leave_time = leave_time;
    }
}
