package school.api.request;

public class MyStudentNumRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    @Override
    public String d() {
        return "myStudentNum";
    }

    @Override
    public String a() {
        return "index/teacher/";
    }
}
