package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

/**
 * Adds a list of TeacherFreezingListBean entries, named data, to what BaseBean carries.
 */
public class TeacherFreezingListStructure extends BaseBean {
    /**
     * Null until setData runs; the getter returns the stored list itself.
     */
    private List<TeacherFreezingListBean> data;

    public List<TeacherFreezingListBean> getData() {
        return data;
    }

    public void setData(List<TeacherFreezingListBean> data) {
        this.data = data;
    }
}
