package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

public class SetCallTimeRequest implements c_2, g_2 {
    /**
     * Date is kept as a plain string with no parsing here. Both fields stay null until set.
     */
    private String date;
    private Integer id;

    public SetCallTimeRequest setDate(String date) {
        this.date = date;
        return this;
    }

    public SetCallTimeRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String d() {
        return "setCallTime";
    }

    @Override
    public String a() {
        return "index/Consultant/";
    }
}
