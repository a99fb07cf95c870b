/*
 * Extends BaseBean with one GiftDetailBean, goodsdata, which stays null until setGoodsdata is
 * called.
 */
package com.ralsania.ximoqu.ximoqu.data;

public class GiftDetailStructure extends BaseBean {


    private GiftDetailBean goodsdata;

    public GiftDetailBean getGoodsdata() {
        return goodsdata;
    }

    public void setGoodsdata(GiftDetailBean goodsdata) {
        this.goodsdata = goodsdata;
    }
}
