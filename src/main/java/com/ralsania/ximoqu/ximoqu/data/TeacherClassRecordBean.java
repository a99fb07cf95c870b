/*
 * Serializable value of one class record row, pairing a student name with a course name and a
 * course time, all plain strings set and read through accessors without validation.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A class record row: student, course and time.
 */
public class TeacherClassRecordBean implements Serializable {
    private String studentName;
    private String courseName;
    /**
     * Kept as text exactly as set; no date parsing happens here.
     */
    private String courseTime;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }
}
