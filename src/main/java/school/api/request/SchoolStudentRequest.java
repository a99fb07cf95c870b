package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

public class SchoolStudentRequest implements c_2, g_2 {
    /**
     * Primitive int, so id is 0 if setId is skipped. Keyword stays null until set.
     */
    private int id;
    @d.m.d.g.c_2("keyword")
    private String keyword;

    public SchoolStudentRequest setId(int id) {
        this.id = id;
        return this;
    }

    public SchoolStudentRequest setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    @Override
    public String d() {
        return "schoolStudent";
    }

    @Override
    public String a() {
        return "index/Consultant/";
    }
}
