/*
 * Serializable row of three strings, syllabus_time, grade_name and syllabus_date, each with a bare
 * getter and setter.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class StudentClassRecordBean implements Serializable {

    /**
     * The time and date are kept as separate raw strings; nothing here parses, joins or validates
     * them, and each is null until set.
     */
    private String syllabus_time;
    private String grade_name;
    private String syllabus_date;

    public String getSyllabus_time() {
        return syllabus_time;
    }

    public void setSyllabus_time(String syllabus_time) {
        this.syllabus_time = syllabus_time;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getSyllabus_date() {
        return syllabus_date;
    }

    public void setSyllabus_date(String syllabus_date) {
        this.syllabus_date = syllabus_date;
    }
}
