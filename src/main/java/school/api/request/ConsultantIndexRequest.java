package school.api.request;

public class ConsultantIndexRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    @Override
    public String a() {
        return "index/Consultant/";
    }

    /**
     * d() returns the same "Index" as AdministrationIndexRequest. Only a() differs.
     */
    @Override
    public String d() {
        return "Index";
    }
}
