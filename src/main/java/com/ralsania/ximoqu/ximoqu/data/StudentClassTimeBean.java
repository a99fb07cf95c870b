/*
 * Serializable pair of a classtime string and an int ss_id.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class StudentClassTimeBean implements Serializable {

    /**
     * classtime starts null and ss_id 0; both are stored as given with no checks.
     */
    private String classtime;
    private int ss_id;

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
