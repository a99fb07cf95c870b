package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

/**
 * 统计数据接口
 */
public class StatisticalIndexRequest3 implements c_2, g_2 {
    /**
     * No fields. The request is fully described by these two strings.
     */
    @Override
    public String d() {
        return "statisticalIndex";
    }

    @Override
    public String a() {
        return "index/Headmaster/";
    }
}
