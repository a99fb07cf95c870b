package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

/**
 * No fields. The two strings below are all it carries.
 */
public class SchoolDataRequest implements c_2, g_2 {
    @Override
    public String d() {
        return "schooldata";
    }

    @Override
    public String a() {
        return "index/Consultant/";
    }
}
