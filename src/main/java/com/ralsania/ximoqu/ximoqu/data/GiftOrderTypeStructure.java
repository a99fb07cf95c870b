package com.ralsania.ximoqu.ximoqu.data;

/**
 * The state of an order: 1 unpaid, 2 paid, 3 handed over (exchanged).
 */
public class GiftOrderTypeStructure extends BaseBean {
    private int order_type;

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }
}
