/*
 * Holds a list of CoursePointBean items, named data, alongside BaseBean.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class StudentClassTimeListStructure extends BaseBean {
    /**
     * Elements are CoursePointBean; the list stays null until setData runs.
     */
    private List<CoursePointBean> data;

    public List<CoursePointBean> getData() {
        return data;
    }

    public void setData(List<CoursePointBean> data) {
        this.data = data;
    }
}
