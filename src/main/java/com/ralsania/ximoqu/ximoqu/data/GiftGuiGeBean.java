/*
 * Serializable holder for one format entry: an int goods_format_id and three Strings for name,
 * image and price, each with a plain getter and setter.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class GiftGuiGeBean implements Serializable{

    private int goods_format_id;
    private String format_name;
    private String format_img;
    /**
     * format_price is a String, so any sum or comparison of prices needs the caller to parse it
     * first and to handle null or text that does not parse.
     */
    private String format_price;

    public int getGoods_format_id() {
        return goods_format_id;
    }

    public void setGoods_format_id(int goods_format_id) {
        this.goods_format_id = goods_format_id;
    }

    public String getFormat_name() {
        return format_name;
    }

    public void setFormat_name(String format_name) {
        this.format_name = format_name;
    }

    public String getFormat_img() {
        return format_img;
    }

    public void setFormat_img(String format_img) {
        this.format_img = format_img;
    }

    public String getFormat_price() {
        return format_price;
    }

    public void setFormat_price(String format_price) {
        this.format_price = format_price;
    }
}
