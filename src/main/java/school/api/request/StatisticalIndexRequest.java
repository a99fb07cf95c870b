package school.api.request;

public class StatisticalIndexRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {

    @Override
    public String d() {
        return "statisticalIndex";
    }

    @Override
    public String a() {
        return "index/Consultant/";
    }

}
