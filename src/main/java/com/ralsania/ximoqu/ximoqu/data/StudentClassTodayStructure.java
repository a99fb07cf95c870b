/*
 * Adds a classData list of StudentClassTodayBean entries to what BaseBean carries.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class StudentClassTodayStructure extends BaseBean {

    /**
     * Null until set; the getter returns the same list instance that was stored.
     */
    private List<StudentClassTodayBean> classData;

    public List<StudentClassTodayBean> getClassData() {
        return classData;
    }

    public void setClassData(List<StudentClassTodayBean> classData) {
        this.classData = classData;
    }
}
