/*
 * Holds one slide entry as five plain fields: an int id, three strings and an int status. Each has
 * a matching getter and setter that stores or returns it with no checks.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the fields, and any
 * field change breaks reading previously serialized copies.
 */
public class GiftSlideBean implements Serializable {

    private int gSlide_id;
    private String gSlide_name;
    private String gSlide_img;
    private String gSlide_url;
    /**
     * Starts at 0 until set; the class gives no meaning to any value.
     */
    private int gSlide_url_statu;

    public int getgSlide_id() {
        return gSlide_id;
    }

    public void setgSlide_id(int gSlide_id) {
        this.gSlide_id = gSlide_id;
    }

    public String getgSlide_name() {
        return gSlide_name;
    }

    public void setgSlide_name(String gSlide_name) {
        this.gSlide_name = gSlide_name;
    }

    public String getgSlide_img() {
        return gSlide_img;
    }

    public void setgSlide_img(String gSlide_img) {
        this.gSlide_img = gSlide_img;
    }

    public String getgSlide_url() {
        return gSlide_url;
    }

    public void setgSlide_url(String gSlide_url) {
        this.gSlide_url = gSlide_url;
    }

    public int getgSlide_url_statu() {
        return gSlide_url_statu;
    }

    public void setgSlide_url_statu(int gSlide_url_statu) {
        this.gSlide_url_statu = gSlide_url_statu;
    }
}
