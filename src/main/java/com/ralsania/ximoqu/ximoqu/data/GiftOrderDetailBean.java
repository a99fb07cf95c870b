package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

/**
 * A gift line of an order, with the user's evaluation of it.
 */
public class GiftOrderDetailBean implements Serializable {

    private int goods_id;
    private String goods_name;
    private String goods_format_name;
    private String goods_format_img;
    private Double goods_price;
    private int goods_num;
    private String evaluate;
    private float pingJiagrade;
    private List imageList;

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_format_name() {
        return goods_format_name;
    }

    public String getGoods_format_img() {
        return goods_format_img;
    }

    public Double getGoods_price() {
        return goods_price;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public float getPingJiagrade() {
        return pingJiagrade;
    }

    public List getImageList() {
        return imageList;
    }

    public void setImageList(List imageList) {
        this.imageList = imageList;
    }
}
