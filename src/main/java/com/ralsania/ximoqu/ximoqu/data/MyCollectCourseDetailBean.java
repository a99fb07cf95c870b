/*
 * Adds a course list of MyCollectCourseBean to BaseBean, stored by reference and null until
 * setCourse runs.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class MyCollectCourseDetailBean extends BaseBean {

    private List<MyCollectCourseBean> course;

    public List<MyCollectCourseBean> getCourse() {
        return course;
    }

    public void setCourse(List<MyCollectCourseBean> course) {
        this.course = course;
    }
}
