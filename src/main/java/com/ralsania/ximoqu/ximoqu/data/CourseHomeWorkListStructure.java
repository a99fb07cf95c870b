/*
 * Extends BaseBean with courseInfo, a list of CourseHomeWorkBean that stays null until set and is
 * handed out by the same reference, not copied.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class CourseHomeWorkListStructure extends BaseBean {

    private List<CourseHomeWorkBean> courseInfo;

    public List<CourseHomeWorkBean> getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(List<CourseHomeWorkBean> courseInfo) {
        this.courseInfo = courseInfo;
    }
}
