/*
 * Stores a course name with its old and new times as three strings, set and read back unchanged.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A class time change: course, old time and new time.
 */
public class StudentClassSwitchBean implements Serializable {
    /**
     * The two times are separate strings; nothing here compares them or checks their format.
     */
    private String courseName;
    private String oldTime;
    private String newTime;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getOldTime() {
        return oldTime;
    }

    public void setOldTime(String oldTime) {
        this.oldTime = oldTime;
    }

    public String getNewTime() {
        return newTime;
    }

    public void setNewTime(String newTime) {
        this.newTime = newTime;
    }
}
