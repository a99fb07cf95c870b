package school.api.request;

/**
 * 来源端标识
 *
 */
public class SourceRequest implements d.m.d.j.c_2, d.m.d.j.g_2, d.m.d.j.e_2 {

    @Override
    public String a() {
        return "app/info/";
    }

    /**
     * The only request here implementing e_2, and c() returns an absolute URL.
     */
    @Override
    public String c() {
        return "http://api.example/";
    }

    @Override
    public String d() {
        return "source";
    }
}
