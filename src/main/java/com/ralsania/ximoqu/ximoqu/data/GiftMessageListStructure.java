/*
 * Extends BaseBean with goodsdata, a list of GiftMessageListBean; GiftDetailStructure uses the
 * same field name for a single object instead of a list.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class GiftMessageListStructure extends BaseBean {

    private List<GiftMessageListBean> goodsdata;

    public List<GiftMessageListBean> getGoodsdata() {
        return goodsdata;
    }

    public void setGoodsdata(List<GiftMessageListBean> goodsdata) {
        this.goodsdata = goodsdata;
    }
}
