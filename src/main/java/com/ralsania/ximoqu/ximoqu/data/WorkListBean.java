/*
 * Serializable value of one showcase work: an integer id, a name, a text and a single picture
 * string, each exposed through a plain getter and setter with no checks.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A showcase work: name, text and picture.
 */
public class WorkListBean implements Serializable {
    private int works_id;
    private String works_name;
    private String works_content;
    /**
     * A single image string, unlike the list-valued image fields of other beans in this package.
     */
    private String works_img;

    public int getWorks_id() {
        return works_id;
    }

    public void setWorks_id(int works_id) {
        this.works_id = works_id;
    }

    public String getWorks_name() {
        return works_name;
    }

    public void setWorks_name(String works_name) {
        this.works_name = works_name;
    }

    public String getWorks_content() {
        return works_content;
    }

    public void setWorks_content(String works_content) {
        this.works_content = works_content;
    }

    public String getWorks_img() {
        return works_img;
    }

    public void setWorks_img(String works_img) {
        this.works_img = works_img;
    }
}
