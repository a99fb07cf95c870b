/*
 * Adds a classData list of StudentClassRecordBean rows to what BaseBean carries.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class StudentClassRecordStructure extends BaseBean {

    /**
     * Null until set; the getter returns the same list instance that was stored.
     */
    private List<StudentClassRecordBean> classData;

    public List<StudentClassRecordBean> getClassData() {
        return classData;
    }

    public void setClassData(List<StudentClassRecordBean> classData) {
        this.classData = classData;
    }
}
