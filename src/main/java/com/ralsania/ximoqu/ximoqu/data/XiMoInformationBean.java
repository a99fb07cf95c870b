/*
 * Serializable value of one news item: an integer id and view count, a title and time as strings,
 * and a list of image strings, each with a plain getter and setter.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

/**
 * A news item: title, time, view count and pictures.
 */
public class XiMoInformationBean implements Serializable {
    private int xn_id;
    private String xn_title;
    private String xn_time;
    /**
     * View count as an int; it is 0 until set.
     */
    private int xn_views;
    /**
     * The image list is held and returned by reference, and is null until set.
     */
    private List<String> nx_img;

    public int getXn_id() {
        return xn_id;
    }

    public void setXn_id(int xn_id) {
        this.xn_id = xn_id;
    }

    public String getXn_title() {
        return xn_title;
    }

    public void setXn_title(String xn_title) {
        this.xn_title = xn_title;
    }

    public String getXn_time() {
        return xn_time;
    }

    public void setXn_time(String xn_time) {
        this.xn_time = xn_time;
    }

    public int getXn_views() {
        return xn_views;
    }

    public void setXn_views(int xn_views) {
        this.xn_views = xn_views;
    }

    public List<String> getNx_img() {
        return nx_img;
    }

    public void setNx_img(List<String> nx_img) {
        this.nx_img = nx_img;
    }
}
