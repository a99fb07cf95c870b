package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

public class VersionRequest implements c_2, g_2 {
    /**
     * Starts at 2 and setOs replaces it. Being an int, it is never null.
     */
    private int os = 2;

    public VersionRequest setOs(int os) {
        this.os = os;
        return this;
    }

    @Override
    public String d() {
        return "version";
    }

    @Override
    public String a() {
        return "/index/index/";
    }
}
