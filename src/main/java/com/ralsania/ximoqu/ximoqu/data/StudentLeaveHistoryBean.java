/*
 * Serializable entry with an int leave_id, leave_class_name and class_time strings and an int
 * isCancel, each exposed by a plain getter and setter.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class StudentLeaveHistoryBean implements Serializable {

    private int leave_id;
    private String leave_class_name;
    private String class_time;
    /**
     * isCancel is an int, not a boolean; unset it reads 0, and the setter stores any value without
     * checking it.
     */
    private int isCancel;

    public int getLeave_id() {
        return leave_id;
    }

    public void setLeave_id(int leave_id) {
        this.leave_id = leave_id;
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

    public int getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }
}
