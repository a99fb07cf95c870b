/*
 * Carries a goodsdata list of GiftMessageListBean on top of BaseBean; the list stays null until
 * setGoodsdata runs.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class GiftTypeListStructure extends BaseBean {

    private List<GiftMessageListBean> goodsdata;

    public List<GiftMessageListBean> getGoodsdata() {
        return goodsdata;
    }

    public void setGoodsdata(List<GiftMessageListBean> goodsdata) {
        this.goodsdata = goodsdata;
    }
}
