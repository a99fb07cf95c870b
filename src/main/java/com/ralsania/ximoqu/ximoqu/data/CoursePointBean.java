/*
 * Serializable pair of an int ss_id and a String classtime, each with a getter and setter;
 * classtime is raw text, with no parsing.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class CoursePointBean implements Serializable {


    private int ss_id;
    private String classtime;

    public String getClasstime() {
        return classtime;
    }

    public void setClasstime(String classtime) {
        this.classtime = classtime;
    }

    public int getSs_id() {
        return ss_id;
    }

    public void setSs_id(int ss_id) {
        this.ss_id = ss_id;
    }
}
