package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

public class MobileCheckInput implements c_2, g_2 {

    private String mobile;

    /**
     * Returns this for chaining. mobile stays null until it is set.
     */
    public MobileCheckInput setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    @Override
    public String a() {
        return "index/teacher/";
    }

    @Override
    public String d() {
        return "checkMolibe";
    }
}
