/*
 * One of the student's courses in the course manager list. It holds the id, the cover image URL,
 * the teacher name, the total and remaining lesson counts, the service time text and a list of
 * weekly course entries. It has only getters and setters and computes nothing from them.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

/**
 * A course of the student as the course manager lists it.
 */
public class CourseManagerBean implements Serializable {
    private int id;
    private String courseImg;
    private String teacherName;
    /**
     * courseAllNum and courseResidue are separate ints that are never checked against each other.
     * For example, 20 total with 5 remaining is just two stored numbers.
     */
    private int courseAllNum;
    private int courseResidue;
    private String serviceTime;
    /**
     * weekCourse stays null until it is set. The getter returns this same list, so a caller that
     * changes it changes this bean.
     */
    private List<WeekCourseMessageBean> weekCourse;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getCourseAllNum() {
        return courseAllNum;
    }

    public void setCourseAllNum(int courseAllNum) {
        this.courseAllNum = courseAllNum;
    }

    public int getCourseResidue() {
        return courseResidue;
    }

    public void setCourseResidue(int courseResidue) {
        this.courseResidue = courseResidue;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public List<WeekCourseMessageBean> getWeekCourse() {
        return weekCourse;
    }

    public void setWeekCourse(List<WeekCourseMessageBean> weekCourse) {
        this.weekCourse = weekCourse;
    }
}
