/*
 * Same three category fields as a plain value holder; each setter overwrites one field and each
 * getter returns it as stored.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A gift category.
 */
public class GiftTypesBean implements Serializable {

    /**
     * Primitive int that reads 0 until setGoods_type_id runs, so an unset id and an id of 0 look
     * the same through the getter.
     */
    private int goods_type_id;
    private String goods_type_name;
    public void setGoods_type_name(String goods_type_name) { this.goods_type_name = goods_type_name; }
    private String goods_type_img;
    public void setGoods_type_img(String goods_type_img) { this.goods_type_img = goods_type_img; }

    public int getGoods_type_id() {
        return goods_type_id;
    }

    public void setGoods_type_id(int goods_type_id) {
        this.goods_type_id = goods_type_id;
    }

    public String getGoods_type_name() {
        return goods_type_name;
    }

    public String getGoods_type_img() {
        return goods_type_img;
    }
}
