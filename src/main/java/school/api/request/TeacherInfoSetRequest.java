package school.api.request;

public class TeacherInfoSetRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    /**
     * Same header_img and user_name annotations as StudentInfoSetRequest, but with the teacher a()
     * path and no birthday.
     */
    @d.m.d.g.c_2("header_img")
    private String headerImg;
    @d.m.d.g.c_2("user_name")
    private String userName;

    public TeacherInfoSetRequest setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
        return this;
    }

    public TeacherInfoSetRequest setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    @Override
    public String a() {
        return "index/teacher/";
    }

    @Override
    public String d() {
        return "teacherInfoSet";
    }
}
