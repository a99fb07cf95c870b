/*
 * Carries a type list of GiftTypeOneListBean on top of BaseBean; getType returns null until
 * setType runs.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class GiftTypeOneListStructure extends BaseBean {

    private List<GiftTypeOneListBean> type;

    public List<GiftTypeOneListBean> getType() {
        return type;
    }

    public void setType(List<GiftTypeOneListBean> type) {
        this.type = type;
    }
}
