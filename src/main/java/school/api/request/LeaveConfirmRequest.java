package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

/**
 * Content, id and type are all boxed, so each stays null until its setter runs. Setters return
 * this for chaining.
 */
public class LeaveConfirmRequest implements c_2, g_2 {
    private String content;
    private Integer id;
    private Integer type;

    public LeaveConfirmRequest setContent(String content) {
        this.content = content;
        return this;
    }

    public LeaveConfirmRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    public LeaveConfirmRequest setType(Integer type) {
        this.type = type;
        return this;
    }

    @Override
    public String d() {
        return "leaveConfirm";
    }

    @Override
    public String a() {
        return "index/teacher/";
    }
}
