package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

/**
 * Has no fields. Only the two fixed strings below set it apart.
 */
public class MasterIndexRequest implements c_2, g_2 {
    @Override
    public String d() {
        return "masterIndex";
    }

    @Override
    public String a() {
        return "index/Headmaster/";
    }
}
