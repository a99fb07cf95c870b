/*
 * Wraps a single GroupDataBean as data on top of BaseBean, rather than a list.
 */
package com.ralsania.ximoqu.ximoqu.data;

public class GroupDetailDataBean extends BaseBean {
    private GroupDataBean data;

    public GroupDataBean getData() {
        return data;
    }

    public void setData(GroupDataBean data) {
        this.data = data;
    }
}
