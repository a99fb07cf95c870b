package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

/**
 * Adds a list of SystemMessageBean entries, named data, to BaseBean.
 */
public class SystemMessageListBean extends BaseBean {

    /**
     * Null until setData runs.
     */
    private List<SystemMessageBean> data;

    public List<SystemMessageBean> getData() {
        return data;
    }

    public void setData(List<SystemMessageBean> data) {
        this.data = data;
    }
}
