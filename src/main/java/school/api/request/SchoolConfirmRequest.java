package school.api.request;

public class SchoolConfirmRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {

    private Integer type;
    private Integer id;
    private String content;

    public SchoolConfirmRequest setContent(String content) {
        this.content = content;
        return this;
    }

    public SchoolConfirmRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    public SchoolConfirmRequest setType(Integer type) {
        this.type = type;
        return this;
    }

    @Override
    public String d() {
        return "schoolConfirm";
    }

    @Override
    public String a() {
        return "index/teacher/";
    }

}
