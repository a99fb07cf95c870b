/*
 * Wraps a list of MyLiveHistoryBean entries, under history, alongside the BaseBean members.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class MyLiveHistoryDetailBean extends BaseBean {

    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<MyLiveHistoryBean> history;

    public List<MyLiveHistoryBean> getHistory() {
        return history;
    }

    public void setHistory(List<MyLiveHistoryBean> history) {
        this.history = history;
    }
}
