package school.api.request;

/**
 * No fields; only the Administration path and costType are defined.
 */
public class CostTypeRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {

    @Override
    public String a() {
        return "index/Administration/";
    }

    @Override
    public String d() {
        return "costType";
    }
}
