/*
 * Serializable entry with string fields add_time, class_name, cf_content and cf_time and int
 * fields is_open, cf_state and cf_id. Each has a plain getter and setter; cf_id's pair comes first
 * in the class, and that order has no effect.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class StudentFreezingListBean implements Serializable {

    /**
     * Time values are kept as raw strings, not parsed dates, so ordering or comparing them is left
     * to the caller.
     */
    private String add_time;
    private String class_name;
    private String cf_content;
    private String cf_time;
    /**
     * is_open and cf_state are ints with no range enforced here; unset, they read as 0, the same
     * as an explicitly stored 0.
     */
    private int is_open;
    private int cf_state;
    private int cf_id;

    public int getCf_id() {
        return cf_id;
    }

    public void setCf_id(int cf_id) {
        this.cf_id = cf_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getCf_content() {
        return cf_content;
    }

    public void setCf_content(String cf_content) {
        this.cf_content = cf_content;
    }

    public String getCf_time() {
        return cf_time;
    }

    public void setCf_time(String cf_time) {
        this.cf_time = cf_time;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getCf_state() {
        return cf_state;
    }

    public void setCf_state(int cf_state) {
        this.cf_state = cf_state;
    }
}
