package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

/**
 * A homework handed in to a teacher.
 */
public class TeacherHomeWorkListBean implements Serializable {

    private int homework_id;
    private String name;
    private String lesson_name;
    private String time;
    private List<String> homework_img;

    public int getHomework_id() {
        return homework_id;
    }

    public String getName() {
        return name;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public String getTime() {
        return time;
    }

    public List<String> getHomework_img() {
        return homework_img;
    }
}
