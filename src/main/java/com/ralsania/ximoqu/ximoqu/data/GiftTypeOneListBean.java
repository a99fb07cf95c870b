package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A gift category in the category menu.
 */
public class GiftTypeOneListBean implements Serializable {

    private String goods_type_name;

    public String getGoods_type_name() {
        return goods_type_name;
    }
}
