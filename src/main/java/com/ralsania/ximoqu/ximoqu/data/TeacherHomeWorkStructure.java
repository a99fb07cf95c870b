package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

/**
 * Adds a homework list of TeacherHomeWorkListBean entries to what BaseBean carries.
 */
public class TeacherHomeWorkStructure extends BaseBean {

    /**
     * Null until setHomework runs; the getter returns the stored list itself.
     */
    private List<TeacherHomeWorkListBean> homework;

    public List<TeacherHomeWorkListBean> getHomework() {
        return homework;
    }

    public void setHomework(List<TeacherHomeWorkListBean> homework) {
        this.homework = homework;
    }
}
