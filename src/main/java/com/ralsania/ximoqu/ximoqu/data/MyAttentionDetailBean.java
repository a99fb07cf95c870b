/*
 * Adds a data list of CircleAttentionBean to BaseBean, stored by reference and null until setData
 * runs.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class MyAttentionDetailBean extends BaseBean {
    private List<CircleAttentionBean> data;

    public List<CircleAttentionBean> getData() {
        return data;
    }

    public void setData(List<CircleAttentionBean> data) {
        this.data = data;
    }
}
