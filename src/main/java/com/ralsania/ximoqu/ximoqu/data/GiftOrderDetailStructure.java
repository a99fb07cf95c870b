/*
 * Adds to BaseBean a list of OrderDetailBean lines, returned as stored, or null if unset.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

/**
 * The lines of one gift order.
 */
public class GiftOrderDetailStructure extends BaseBean {
    private List<OrderDetailBean> data;

    public List<OrderDetailBean> getData() {
        return data;
    }

    public void setData(List<OrderDetailBean> data) {
        this.data = data;
    }
}
