/*
 * Adds a list of StudentLeaveHistoryBean entries, named data, to what BaseBean carries.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class StudentLeaveHistoryBeanStructure extends BaseBean {

    /**
     * Null until setData runs; the getter returns the stored list itself.
     */
    private List<StudentLeaveHistoryBean> data;

    public List<StudentLeaveHistoryBean> getData() {
        return data;
    }

    public void setData(List<StudentLeaveHistoryBean> data) {
        this.data = data;
    }
}
