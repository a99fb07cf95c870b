/*
 * Adds a goodscollect list of MyCollectGiftBean to BaseBean; setGoodscollect stores the given
 * reference, and the getter returns it unchanged.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class MyCollectGiftDetailBean extends BaseBean {
    private List<MyCollectGiftBean> goodscollect;

    public List<MyCollectGiftBean> getGoodscollect() {
        return goodscollect;
    }

    public void setGoodscollect(List<MyCollectGiftBean> goodscollect) {
        this.goodscollect = goodscollect;
    }
}
