/*
 * Carries one gift's id, name, image, price and payment count as plain stored values with matching
 * getters and setters.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A gift entry in a gift list.
 */
public class GiftMessageListBean implements Serializable {

    private int goods_id;
    public void setGoods_id(int goods_id) { this.goods_id = goods_id; }
    private String goods_name;
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    private String goods_img;
    public void setGoods_img(String goods_img) { this.goods_img = goods_img; }
    /**
     * Boxed Double, so it stays null when never set; unboxing a null result from getPricse into a
     * double throws NullPointerException.
     */
    private Double pricse;
    public void setPricse(Double pricse) { this.pricse = pricse; }
    /**
     * Primitive int, reading 0 until set.
     */
    private int payment_num;
    public void setPayment_num(int payment_num) { this.payment_num = payment_num; }

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public Double getPricse() {
        return pricse;
    }

    public int getPayment_num() {
        return payment_num;
    }
}
