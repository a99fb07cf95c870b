/*
 * Extends BaseBean with a list of MoneyDetailBean records, held by reference and null until set.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

/**
 * One page of coin records.
 */
public class XiMoneyDetailListStructure extends BaseBean {
    private List<MoneyDetailBean> data;

    public List<MoneyDetailBean> getData() {
        return data;
    }

    public void setData(List<MoneyDetailBean> data) {
        this.data = data;
    }
}
