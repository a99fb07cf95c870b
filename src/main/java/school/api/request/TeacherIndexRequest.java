package school.api.request;

/**
 * describe: 我的主页
 */
public final class TeacherIndexRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {


    @Override
    public String a() {
        return "index/Teacher/";
    }
    @Override
    public String d() {
        return "teacherIndex";
    }

}
