/*
 * Adds a classData list of StudentClassTableBean rows to what BaseBean carries.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class StudentClassTableStructure extends BaseBean {

    /**
     * Null until set; the getter returns the same list instance that was stored.
     */
    private List<StudentClassTableBean> classData;

    public List<StudentClassTableBean> getClassData() {
        return classData;
    }

    public void setClassData(List<StudentClassTableBean> classData) {
        this.classData = classData;
    }
}
