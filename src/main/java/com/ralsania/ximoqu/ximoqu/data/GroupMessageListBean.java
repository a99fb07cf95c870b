/*
 * Adds to BaseBean one list of MessageNewBean items and an int page number; both are set and read
 * independently, and page reads 0 until set.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

/**
 * One page of post messages.
 */
public class GroupMessageListBean extends BaseBean {
    private List<MessageNewBean> data;
    private int page;

    public List<MessageNewBean> getData() {
        return data;
    }

    public void setData(List<MessageNewBean> data) {
        this.data = data;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
