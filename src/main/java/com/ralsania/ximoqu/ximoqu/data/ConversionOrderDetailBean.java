/*
 * Serializable holder for seven String fields, each with a plain getter and setter. It shares
 * exco_id, xbexc_id, xbexc_name, xbexc_img, xbexc_num and xbexc_state with ConversionBean, adds
 * exco_time, and lacks xbexc_content and total_num. Nothing here converts between the two classes.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class ConversionOrderDetailBean implements Serializable{


    private String exco_id;
    private String xbexc_id;
    private String xbexc_name;
    private String xbexc_img;
    private String xbexc_num;
    /**
     * exco_time is stored exactly as given, with no parsing or formatting, so its format depends
     * on whoever calls the setter.
     */
    private String exco_time;
    private String xbexc_state;

    public String getExco_id() {
        return exco_id;
    }

    public void setExco_id(String exco_id) {
        this.exco_id = exco_id;
    }

    public String getXbexc_id() {
        return xbexc_id;
    }

    public void setXbexc_id(String xbexc_id) {
        this.xbexc_id = xbexc_id;
    }

    public String getXbexc_name() {
        return xbexc_name;
    }

    public void setXbexc_name(String xbexc_name) {
        this.xbexc_name = xbexc_name;
    }

    public String getXbexc_img() {
        return xbexc_img;
    }

    public void setXbexc_img(String xbexc_img) {
        this.xbexc_img = xbexc_img;
    }

    public String getXbexc_num() {
        return xbexc_num;
    }

    public void setXbexc_num(String xbexc_num) {
        this.xbexc_num = xbexc_num;
    }

    public String getExco_time() {
        return exco_time;
    }

    public void setExco_time(String exco_time) {
        this.exco_time = exco_time;
    }

    public String getXbexc_state() {
        return xbexc_state;
    }

    public void setXbexc_state(String xbexc_state) {
        this.xbexc_state = xbexc_state;
    }
}
