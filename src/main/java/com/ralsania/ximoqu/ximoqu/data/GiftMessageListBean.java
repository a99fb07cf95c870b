package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A gift entry in a gift list.
 */
public class GiftMessageListBean implements Serializable {

    private int goods_id;
    private String goods_name;
    private String goods_img;
    private Double pricse;
    private int payment_num;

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
