package school.api.request;

public class TeacherMessageListRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {

    @Override
    public String d() {
        return "teacherMessageList";
    }

    @Override
    public String a() {
        return "index/teacher/";
    }
}
