/*
 * Adds one list of CircleFensBean entries, named data, to what BaseBean carries.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class MyFansDetailBean extends BaseBean {

    /**
     * Stays null until setData is called.
     */
    private List<CircleFensBean> data;

    public List<CircleFensBean> getData() {
        return data;
    }

    public void setData(List<CircleFensBean> data) {
        this.data = data;
    }
}
