/*
 * Extends BaseBean with the list of showcase works; the list is held by reference and is null
 * until set.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

/**
 * The showcase works.
 */
public class WorkListStructuer extends BaseBean {
    private List<WorkListBean> worksdata;

    public List<WorkListBean> getWorksdata() {
        return worksdata;
    }

    public void setWorksdata(List<WorkListBean> worksdata) {
        this.worksdata = worksdata;
    }
}
