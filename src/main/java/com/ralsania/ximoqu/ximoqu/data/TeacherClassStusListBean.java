package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A student of a course in a teacher's timetable.
 */
public class TeacherClassStusListBean implements Serializable {

    private String student_id;
    private String student_name;
    private String user_head_img;
    private int ss_id;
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
