package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

public class SchoolTimeRequest3 implements c_2, g_2 {
    /**
     * Week and teacherId are boxed, so either stays null until its setter runs. Setters chain.
     */
    private Integer week;
    @d.m.d.g.c_2("teacher_id")
    private Integer teacherId;

    public SchoolTimeRequest3 setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
        return this;
    }

    public SchoolTimeRequest3 setWeek(Integer week) {
        this.week = week;
        return this;
    }

    @Override
    public String d() {
        return "schoolTime";
    }

    @Override
    public String a() {
        return "index/Consultant/";
    }
}
