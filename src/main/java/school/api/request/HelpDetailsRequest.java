package school.api.request;

import d.m.d.j.c_2;

public class HelpDetailsRequest implements c_2 {
    /**
     * Boxed Integer, and it stays null until setId is called.
     */
    private Integer id;

    public HelpDetailsRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String d() {
        return "helpDetails";
    }
}
