package school.api.request;

public class SyllabusRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    private String classDay;

    public SyllabusRequest setClassDay(String classDay) {
        this.classDay = classDay;
        return this;
    }

    @Override
    public String d() {
        return "syllabus";
    }

    @Override
    public String a() {
        return "index/teacher/";
    }
}
