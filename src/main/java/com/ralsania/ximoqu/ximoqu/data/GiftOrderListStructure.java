/*
 * Extends BaseBean with orderData, a list of GiftOrderListBean that is null until setOrderData
 * stores it.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class GiftOrderListStructure extends BaseBean{

    private List<GiftOrderListBean> orderData;

    public List<GiftOrderListBean> getOrderData() {
        return orderData;
    }

    public void setOrderData(List<GiftOrderListBean> orderData) {
        this.orderData = orderData;
    }
}
