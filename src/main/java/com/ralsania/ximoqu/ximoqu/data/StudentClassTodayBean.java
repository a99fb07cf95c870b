/*
 * Holds one lesson's ids, lesson and teacher names, service start and end, schedule time, two
 * class counts and a leave flag. Each field has a setter next to it and a getter below that
 * returns it unchanged; there is no validation or derived value.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A lesson of a student's day.
 */
public class StudentClassTodayBean implements Serializable {

    /**
     * Both ids are plain ints that read 0 until set.
     */
    private int sg_id;
    public void setSg_id(int sg_id) { this.sg_id = sg_id; }
    private int ss_id;
    public void setSs_id(int ss_id) { this.ss_id = ss_id; }
    private String lesson_name;
    public void setLesson_name(String lesson_name) { this.lesson_name = lesson_name; }
    private int teacher_id;
    public void setTeacher_id(int teacher_id) { this.teacher_id = teacher_id; }
    private String teacher_name;
    public void setTeacher_name(String teacher_name) { this.teacher_name = teacher_name; }
    /**
     * Start and end are kept as separate strings, so nothing here orders them or checks that the
     * end follows the start.
     */
    private String service_began;
    public void setService_began(String service_began) { this.service_began = service_began; }
    private String service_end;
    public void setService_end(String service_end) { this.service_end = service_end; }
    private String syllabus_time;
    public void setSyllabus_time(String syllabus_time) { this.syllabus_time = syllabus_time; }
    private int course_class;
    public void setCourse_class(int course_class) { this.course_class = course_class; }
    /**
     * Stored independently of course_class; the class does not check one against the other.
     */
    private int course_class_num;
    public void setCourse_class_num(int course_class_num) { this.course_class_num = course_class_num; }
    /**
     * Int flag, 0 until set, with no range check on what setIs_leave stores.
     */
    private int is_leave;
    public void setIs_leave(int is_leave) { this.is_leave = is_leave; }

    public int getSg_id() {
        return sg_id;
    }

    public int getSs_id() {
        return ss_id;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getService_began() {
        return service_began;
    }

    public String getService_end() {
        return service_end;
    }

    public String getSyllabus_time() {
        return syllabus_time;
    }

    public int getCourse_class() {
        return course_class;
    }

    public int getCourse_class_num() {
        return course_class_num;
    }

    public int getIs_leave() {
        return is_leave;
    }
}
