/*
 * Extends BaseBean with one XiMoneyDetailBean, the coin account, which is null until set.
 */
package com.ralsania.ximoqu.ximoqu.data;

/**
 * Answer with the user's coin account.
 */
public class XiMoneyDetailStructure extends BaseBean {
    private XiMoneyDetailBean data;

    public XiMoneyDetailBean getData() {
        return data;
    }

    public void setData(XiMoneyDetailBean data) {
        this.data = data;
    }
}
