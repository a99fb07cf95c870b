/*
 * Groups an int message with a slide list of SlideBean and a course list of MainTopCourse on top
 * of BaseBean.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class MainDetailBean extends BaseBean {
    /**
     * An int rather than text, starting at 0 until set; the lists start null.
     */
    private int message;
    private List<SlideBean> slide;
    private List<MainTopCourse> course;

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public List<SlideBean> getSlide() {
        return slide;
    }

    public void setSlide(List<SlideBean> slide) {
        this.slide = slide;
    }

    public List<MainTopCourse> getCourse() {
        return course;
    }

    public void setCourse(List<MainTopCourse> course) {
        this.course = course;
    }
}
