package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

/**
 * One page of messages and the number of that page.
 */
public class NewMessageListBean extends BaseBean {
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
