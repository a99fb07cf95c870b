package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

/**
 * Adds a list of TeacherLeaveListBean entries, named data, to what BaseBean carries.
 */
public class TeacherLeaveListBeanStructure extends BaseBean {

    /**
     * Null until setData runs; the getter returns the stored list itself.
     */
    private List<TeacherLeaveListBean> data;

    public List<TeacherLeaveListBean> getData() {
        return data;
    }

    public void setData(List<TeacherLeaveListBean> data) {
        this.data = data;
    }
}
