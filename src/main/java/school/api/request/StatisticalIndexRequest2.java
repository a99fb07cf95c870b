package school.api.request;

/**
 * 数据统计首页
 */
public class StatisticalIndexRequest2 implements d.m.d.j.c_2, d.m.d.j.g_2 {

    /**
     * Has no fields, so only the two fixed strings are returned.
     */
    @Override
    public String a() {
        return "index/Administration/";
    }

    @Override
    public String d() {
        return "statisticalIndex";
    }
}
