package school.api.request;

/**
 * Carries no fields; only the a() and d() strings are defined.
 */
public class MessageNumRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {

    @Override
    public String a() {
        return "index/teacher/";
    }

    @Override
    public String d() {
        return "messageNum";
    }
}
