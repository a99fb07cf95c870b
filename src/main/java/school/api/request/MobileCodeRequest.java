package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

/**
 * Carries one field, mobile, which stays null until setMobile runs.
 */
public final class MobileCodeRequest implements c_2, g_2 {
    private String mobile;

    public MobileCodeRequest setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    @Override
    public String d() {
        return "mobileCode";
    }

    @Override
    public String a() {
        return "index/Login/";
    }
}
