/*
 * Extends BaseBean with orderData, a list of ConversionOrderDetailBean; it is null until
 * setOrderData is called, and the getter returns that same list.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class ConversionOrderDetailStructure extends BaseBean{

    private List<ConversionOrderDetailBean> orderData;

    public List<ConversionOrderDetailBean> getOrderData() {
        return orderData;
    }

    public void setOrderData(List<ConversionOrderDetailBean> orderData) {
        this.orderData = orderData;
    }
}
