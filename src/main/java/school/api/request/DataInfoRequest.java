package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.e_2;
import d.m.d.j.g_2;

/**
 * The only class here that also implements e_2 and overrides c().
 */
public class DataInfoRequest implements c_2, g_2, e_2 {
    @Override
    public String c() {
        return "http://server.example/";
    }

    @Override
    public String d() {
        return "dataInfo";
    }

    @Override
    public String a() {
        return "app/info/";
    }
}
