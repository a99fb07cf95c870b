/*
 * Serializable holder for one course entry: six int fields (ids, counters and a state) and four
 * Strings (lesson image and name, class name, teacher name), each behind a plain getter and setter
 * that stores the value unchanged.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class CourseHomeWorkBean implements Serializable {


    /**
     * The ids are ints, so 0 means either an id of 0 or a field that was never set.
     */
    private int sg_id;
    private int student_id;
    private String lesson_img;
    private String lesson_name;
    private String class_name;
    private String teacher_name;
    private int teacher_id;
    /**
     * total_class_times and class_times are set separately, and nothing keeps class_times at or
     * below total_class_times; a caller showing progress such as 3 of 10 must check the pair
     * itself and avoid dividing by a total of 0.
     */
    private int total_class_times;
    private int class_times;
    /**
     * service_state is a bare int with no values defined here; 0 is also what it reads if never
     * set.
     */
    private int service_state;

    public int getSg_id() {
        return sg_id;
    }

    public void setSg_id(int sg_id) {
        this.sg_id = sg_id;
    }

    public int getStudent_id() {
        return student_id;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public String getLesson_img() {
        return lesson_img;
    }

    public void setLesson_img(String lesson_img) {
        this.lesson_img = lesson_img;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public int getTotal_class_times() {
        return total_class_times;
    }

    public void setTotal_class_times(int total_class_times) {
        this.total_class_times = total_class_times;
    }

    public int getClass_times() {
        return class_times;
    }

    public void setClass_times(int class_times) {
        this.class_times = class_times;
    }

    public int getService_state() {
        return service_state;
    }

    public void setService_state(int service_state) {
        this.service_state = service_state;
    }
}
