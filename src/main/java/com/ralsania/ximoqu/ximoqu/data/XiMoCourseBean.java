/*
 * Serializable value of one course audio or video item: an integer id, a title, an image string, a
 * time string and an address string, each read and written through plain accessors.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A course audio/video of the course play page.
 */
public class XiMoCourseBean implements Serializable {
    private int tms_id;
    private String tms_title;
    private String tms_img;
    /**
     * Time is kept as text as set; no duration parsing happens here.
     */
    private String tms_time;
    /**
     * Address string kept exactly as set, with no format check.
     */
    private String tms_address;

    public int getTms_id() {
        return tms_id;
    }

    public void setTms_id(int tms_id) {
        this.tms_id = tms_id;
    }

    public String getTms_title() {
        return tms_title;
    }

    public void setTms_title(String tms_title) {
        this.tms_title = tms_title;
    }

    public String getTms_img() {
        return tms_img;
    }

    public void setTms_img(String tms_img) {
        this.tms_img = tms_img;
    }

    public String getTms_time() {
        return tms_time;
    }

    public void setTms_time(String tms_time) {
        this.tms_time = tms_time;
    }

    public String getTms_address() {
        return tms_address;
    }

    public void setTms_address(String tms_address) {
        this.tms_address = tms_address;
    }
}
