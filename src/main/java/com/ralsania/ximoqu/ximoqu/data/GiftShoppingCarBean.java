/*
 * Serializable holder for one cart line: int ids for the cart entry, the goods and the format;
 * Strings for name, image and price; an int quantity; and a boolean isEdit flag. Several fields
 * share names with GiftGuiGeBean, but nothing here copies between the two classes.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class GiftShoppingCarBean implements Serializable{

    private int goods_sopcart_id;
    private int goods_id;

    private String goods_name;
    private int goods_format_id;
    private String format_name;
    private String format_price;
    /**
     * goods_sopcart_num is an int with no lower bound, so 0 or a negative quantity is stored
     * unchanged; a line total must be worked out by the caller from this and the String
     * format_price.
     */
    private int goods_sopcart_num;
    private String format_img;

    /**
     * isEdit starts false and is the one field with a boolean accessor pair, isEdit and setEdit,
     * so its bean property name is edit.
     */
    private boolean isEdit;

    public int getGoods_sopcart_id() {
        return goods_sopcart_id;
    }

    public void setGoods_sopcart_id(int goods_sopcart_id) {
        this.goods_sopcart_id = goods_sopcart_id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public String getFormat_img() {
        return format_img;
    }

    public void setFormat_img(String format_img) {
        this.format_img = format_img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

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

    public String getFormat_price() {
        return format_price;
    }

    public void setFormat_price(String format_price) {
        this.format_price = format_price;
    }

    public int getGoods_sopcart_num() {
        return goods_sopcart_num;
    }

    public void setGoods_sopcart_num(int goods_sopcart_num) {
        this.goods_sopcart_num = goods_sopcart_num;
    }
}
