package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

/**
 * Adds a classData list of TeacherClassCourserListBean entries to what BaseBean carries.
 */
public class TeacherClassTodayStructure extends BaseBean {

    /**
     * Null until set; the getter returns the same list instance that was stored.
     */
    private List<TeacherClassCourserListBean> classData;

    public List<TeacherClassCourserListBean> getClassData() {
        return classData;
    }

    public void setClassData(List<TeacherClassCourserListBean> classData) {
        this.classData = classData;
    }
}
