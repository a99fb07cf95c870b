package school.api.request;

/**
 * 行政端-工作台界面
 */
public class AdministrationIndexRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    @Override
    public String a() {
        return "index/Administration/";
    }

    /**
     * d() returns "Index", the same as ConsultantIndexRequest. Only a() tells the two apart.
     */
    @Override
    public String d() {
        return "Index";
    }
}
