/*
 * Stores a favourite gift's id, name and image along with a boolean selection mark, each readable
 * and writable on its own.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A gift in the user's favourites.
 */
public class MyCollectGiftBean implements Serializable {

    private int goods_id;
    private String goods_name;
    private String goods_img;
    /**
     * False until set; setIsSelect and setSelect both write it, so either can be used.
     */
    private boolean isSelect;
    public void setIsSelect(boolean isSelect) { this.isSelect = isSelect; }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    /**
     * The boolean getter uses the is prefix, so it reads isSelect() rather than getIsSelect().
     */
    public boolean isSelect() {
        return isSelect;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
