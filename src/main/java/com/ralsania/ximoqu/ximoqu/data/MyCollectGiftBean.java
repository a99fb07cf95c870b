package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A gift in the user's favourites.
 */
public class MyCollectGiftBean implements Serializable {

    private String goods_name;
    private String goods_img;
    private boolean isSelect;

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public boolean isSelect() {
        return isSelect;
    }
}
