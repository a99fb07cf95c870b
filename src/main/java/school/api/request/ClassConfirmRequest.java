package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

/**
 * Content, id and type are all boxed, so each stays null until its setter runs. Setters return
 * this for chaining.
 */
public class ClassConfirmRequest implements c_2, g_2 {
    private String content;
    private Integer id;
    private Integer type;

    public ClassConfirmRequest setContent(String content) {
        this.content = content;
        return this;
    }

    public ClassConfirmRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    public ClassConfirmRequest setType(Integer type) {
        this.type = type;
        return this;
    }

    @Override
    public String d() {
        return "classConfirm";
    }

    @Override
    public String a() {
        return "index/teacher/";
    }
}
