package school.api.request;

/**
 * 获取课表日志
 *
 */
public class SyllabusTagRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    /**
     * month is a String, and no format is checked here.
     */
    private String month;

    public SyllabusTagRequest setMonth(String month) {
        this.month = month;
        return this;
    }

    @Override
    public String a() {
        return "index/teacher/";
    }

    @Override
    public String d() {
        return "syllabusTag";
    }
}
