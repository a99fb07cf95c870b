package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A lesson of a student's day.
 */
public class StudentClassTodayBean implements Serializable {

    private int sg_id;
    private int ss_id;
    private String lesson_name;
    private int teacher_id;
    private String teacher_name;
    private String service_began;
    private String service_end;
    private String syllabus_time;
    private int course_class;
    private int course_class_num;
    private int is_leave;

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
