package school.api.request;

public class SchoolTimeRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {

    @Override
    public String d() {
        return "shoolTime";
    }

    @Override
    public String a() {
        return "index/teacher/";
    }

}
