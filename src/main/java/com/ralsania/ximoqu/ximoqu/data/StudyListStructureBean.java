/*
 * Adds a course list of StudyListBean entries to what BaseBean carries.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class StudyListStructureBean extends BaseBean {

    /**
     * Null until setCourse runs; the getter returns the stored list itself.
     */
    private List<StudyListBean> course;

    public List<StudyListBean> getCourse() {
        return course;
    }

    public void setCourse(List<StudyListBean> course) {
        this.course = course;
    }

}
