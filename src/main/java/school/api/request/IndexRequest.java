package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

/**
 * 首页
 */
public class IndexRequest implements c_2, g_2 {
    /**
     * No fields. The two strings below are all it carries.
     */
    @Override
    public String d() {
        return "Index";
    }

    @Override
    public String a() {
        return "index/Service/";
    }
}
