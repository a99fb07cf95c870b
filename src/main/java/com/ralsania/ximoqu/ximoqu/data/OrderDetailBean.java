/*
 * Holds one order line's id, name, format name and image, quantity and price, with a getter and
 * setter for each field and no other logic.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * One line of an order as the scan result shows it.
 */
public class OrderDetailBean implements Serializable {
    private int goods_id;
    private String goods_name;
    private String goods_format_name;
    private String goods_format_img;
    /**
     * Int quantity; this class stores no total, so a product such as 3 * 12.5 = 37.5 has to be
     * computed by the caller from the two getters.
     */
    private int goods_num;
    /**
     * Primitive double, so an unset price reads 0.0 rather than null, unlike the Double price in
     * GiftOrderDetailBean.
     */
    private double goods_price;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_format_name() {
        return goods_format_name;
    }

    public void setGoods_format_name(String goods_format_name) {
        this.goods_format_name = goods_format_name;
    }

    public String getGoods_format_img() {
        return goods_format_img;
    }

    public void setGoods_format_img(String goods_format_img) {
        this.goods_format_img = goods_format_img;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }
}
