/*
 * Serializable holder for one order: a String id and time, two Double amounts, two int codes, and
 * a list of GiftOrderDetailBean for its items, all behind plain getters and setters.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

public class GiftOrderListBean implements Serializable {


    private String goods_order_id;
    private String goods_order_time;
    /**
     * goods_order_xibi and goods_order_price are boxed Double, so they can be null; unboxing an
     * unset value into a double throws NullPointerException.
     */
    private Double goods_order_xibi;
    /**
     * goods_order_type and delivery_type are int codes with no values defined here; an unset one
     * reads 0.
     */
    private int goods_order_type;
    private int delivery_type;
    private Double goods_order_price;
    /**
     * goods is returned as the same list that was set, so edits made through the getter change
     * this order's items.
     */
    private List<GiftOrderDetailBean> goods;

    public String getGoods_order_id() {
        return goods_order_id;
    }

    public void setGoods_order_id(String goods_order_id) {
        this.goods_order_id = goods_order_id;
    }

    public String getGoods_order_time() {
        return goods_order_time;
    }

    public void setGoods_order_time(String goods_order_time) {
        this.goods_order_time = goods_order_time;
    }

    public Double getGoods_order_xibi() {
        return goods_order_xibi;
    }

    public void setGoods_order_xibi(Double goods_order_xibi) {
        this.goods_order_xibi = goods_order_xibi;
    }

    public int getGoods_order_type() {
        return goods_order_type;
    }

    public void setGoods_order_type(int goods_order_type) {
        this.goods_order_type = goods_order_type;
    }

    public Double getGoods_order_price() {
        return goods_order_price;
    }

    public void setGoods_order_price(Double goods_order_price) {
        this.goods_order_price = goods_order_price;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public List<GiftOrderDetailBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GiftOrderDetailBean> goods) {
        this.goods = goods;
    }
}
