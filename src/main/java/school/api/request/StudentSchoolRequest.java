package school.api.request;

public class StudentSchoolRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {

    @d.m.d.g.c_2("schoolname")
    private String schoolName;

    public StudentSchoolRequest setSchoolName(String schoolName) {
        this.schoolName = schoolName;
        return this;
    }

    @Override
    public String d() {
        return "studentSchool";
    }

    @Override
    public String a() {
        return "index/Consultant/";
    }

}
