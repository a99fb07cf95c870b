/*
 * Extends BaseBean with a list of news items; the list is kept by reference and is null until set.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

/**
 * One page of news items.
 */
public class XiMoNewsListStructure extends BaseBean {
    private List<XiMoInformationBean> data;

    public List<XiMoInformationBean> getData() {
        return data;
    }

    public void setData(List<XiMoInformationBean> data) {
        this.data = data;
    }
}
