package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

/**
 * One page of courses found by a search.
 */
public class SearchListBean extends BaseBean {
    private List<CourseBean> course;

    public List<CourseBean> getCourse() {
        return course;
    }

    public void setCourse(List<CourseBean> course) {
        this.course = course;
    }
}
