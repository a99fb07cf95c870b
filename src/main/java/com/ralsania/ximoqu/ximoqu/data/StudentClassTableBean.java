/*
 * Serializable pair of a class_time string and an int sign_in.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class StudentClassTableBean implements Serializable {

    private String class_time;
    /**
     * sign_in defaults to 0 when never set; the setter accepts any int without range checks.
     */
    private int sign_in;

    public String getClass_time() {
        return class_time;
    }

    public void setClass_time(String class_time) {
        this.class_time = class_time;
    }

    public int getSign_in() {
        return sign_in;
    }

    public void setSign_in(int sign_in) {
        this.sign_in = sign_in;
    }
}
