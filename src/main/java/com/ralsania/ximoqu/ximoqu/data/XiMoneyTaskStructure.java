/*
 * Extends BaseBean with a list of EveryDayTaskBean entries, kept by reference and null until set.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

/**
 * Today's coin tasks with their progress.
 */
public class XiMoneyTaskStructure extends BaseBean {
    private List<EveryDayTaskBean> data;

    public List<EveryDayTaskBean> getData() {
        return data;
    }

    public void setData(List<EveryDayTaskBean> data) {
        this.data = data;
    }
}
