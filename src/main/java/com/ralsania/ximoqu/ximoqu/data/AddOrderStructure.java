package com.ralsania.ximoqu.ximoqu.data;

/**
 * Answer to placing a gift order: the new order id and its total price.
 */
public class AddOrderStructure extends BaseBean {
    private int order_id;
    private Double goods_order_price;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public Double getGoods_order_price() {
        return goods_order_price;
    }

    public void setGoods_order_price(Double goods_order_price) {
        this.goods_order_price = goods_order_price;
    }
}
