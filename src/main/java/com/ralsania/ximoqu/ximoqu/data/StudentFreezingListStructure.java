/*
 * Adds a list of StudentFreezingListBean entries, named data, to what BaseBean carries.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class StudentFreezingListStructure extends BaseBean {

    /**
     * Null until setData runs; the getter returns the stored list itself.
     */
    private List<StudentFreezingListBean> data;

    public List<StudentFreezingListBean> getData() {
        return data;
    }

    public void setData(List<StudentFreezingListBean> data) {
        this.data = data;
    }
}
