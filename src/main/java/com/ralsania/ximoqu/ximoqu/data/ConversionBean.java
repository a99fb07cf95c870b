/*
 * Serializable holder for eight String fields, two of them ids (xbexc_id and exco_id), with one
 * getter and setter per field and no logic between them. Every field starts null, so a reader must
 * handle null for any value that was never set.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class ConversionBean  implements Serializable {

    private String xbexc_id;
    private String xbexc_name;
    private String xbexc_img;
    private String xbexc_content;
    private String xbexc_num;
    private String xbexc_state;
    /**
     * total_num is a String here, unlike the int total_num in EveryDayTaskBean, so any arithmetic
     * on it is left to the caller, which must parse it and cope with null.
     */
    private String total_num;
    /**
     * exco_id also appears in ConversionOrderDetailBean as a String, but nothing here links the
     * two classes.
     */
    private String exco_id;

    public String getXbexc_id() {
        return xbexc_id;
    }

    public void setXbexc_id(String xbexc_id) {
        this.xbexc_id = xbexc_id;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getXbexc_num() {
        return xbexc_num;
    }

    public void setXbexc_num(String xbexc_num) {
        this.xbexc_num = xbexc_num;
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

    public String getXbexc_content() {
        return xbexc_content;
    }

    public void setXbexc_content(String xbexc_content) {
        this.xbexc_content = xbexc_content;
    }

    public String getXbexc_state() {
        return xbexc_state;
    }

    public void setXbexc_state(String xbexc_state) {
        this.xbexc_state = xbexc_state;
    }

    public String getExco_id() {
        return exco_id;
    }

    public void setExco_id(String exco_id) {
        this.exco_id = exco_id;
    }
}
