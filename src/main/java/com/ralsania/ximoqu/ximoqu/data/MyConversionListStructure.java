/*
 * Holds a list of ConversionBean items under orderData, on top of whatever BaseBean supplies.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class MyConversionListStructure extends BaseBean {

    /**
     * Null until setOrderData runs; the getter returns this same list, not a copy.
     */
    private List<ConversionBean> orderData;

    public List<ConversionBean> getOrderData() {
        return orderData;
    }

    public void setOrderData(List<ConversionBean> orderData) {
        this.orderData = orderData;
    }
}
