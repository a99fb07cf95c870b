/*
 * Serializable row for one student in a course of a teacher's timetable: a string id, a name, an
 * avatar image string and two integer fields, all read and written through plain accessors.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A student of a course in a teacher's timetable.
 */
public class TeacherClassStusListBean implements Serializable {

    private String student_id;
    public void setStudent_id(String student_id) { this.student_id = student_id; }
    private String student_name;
    public void setStudent_name(String student_name) { this.student_name = student_name; }
    private String user_head_img;
    public void setUser_head_img(String user_head_img) { this.user_head_img = user_head_img; }
    /**
     * Integer id kept alongside the string student_id; the two are independent fields.
     */
    private int ss_id;
    public void setSs_id(int ss_id) { this.ss_id = ss_id; }
    /**
     * Unlike the other fields, sign_in has its setter placed after the getters; like every int
     * field it is 0 until set.
     */
    private int sign_in;

    public String getStudent_id() {
        return student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getUser_head_img() {
        return user_head_img;
    }

    public int getSs_id() {
        return ss_id;
    }

    public int getSign_in() {
        return sign_in;
    }

    public void setSign_in(int sign_in) {
        this.sign_in = sign_in;
    }
}
