/*
 * Holds one ordered gift line together with its evaluation text, a float grade and an image list;
 * every member just stores or returns a field.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

/**
 * A gift line of an order, with the user's evaluation of it.
 */
public class GiftOrderDetailBean implements Serializable {

    private int goods_id;
    public void setGoods_id(int goods_id) { this.goods_id = goods_id; }
    private String goods_name;
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    private String goods_format_name;
    public void setGoods_format_name(String goods_format_name) { this.goods_format_name = goods_format_name; }
    private String goods_format_img;
    public void setGoods_format_img(String goods_format_img) { this.goods_format_img = goods_format_img; }
    /**
     * Boxed Double, null until set, unlike the int count beside it which reads 0.
     */
    private Double goods_price;
    public void setGoods_price(Double goods_price) { this.goods_price = goods_price; }
    private int goods_num;
    public void setGoods_num(int goods_num) { this.goods_num = goods_num; }
    private String evaluate;
    public void setEvaluate(String evaluate) { this.evaluate = evaluate; }
    /**
     * Float grade, 0.0f until set; the setter keeps any value it is given, with no range check.
     */
    private float pingJiagrade;
    public void setPingJiagrade(float pingJiagrade) { this.pingJiagrade = pingJiagrade; }
    /**
     * Raw List with no element type, so callers must cast what they read from it and the compiler
     * checks nothing they add.
     */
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

    /**
     * Stores the caller's list itself, so later changes to that list show through getImageList.
     */
    public void setImageList(List imageList) {
        this.imageList = imageList;
    }
}
