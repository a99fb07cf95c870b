package school.api.request;

public class SchoolTimeRequest2 implements d.m.d.j.c_2, d.m.d.j.g_2 {
    /**
     * date is held as text with no format check.
     */
    private String date;

    public SchoolTimeRequest2 setDate(String date) {
        this.date = date;
        return this;
    }

    @Override
    public String a() {
        return "index/teacher/";
    }

    @Override
    public String d() {
        return "schoolTime";
    }
}
