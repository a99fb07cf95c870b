package school.api.request;

/**
 * 汇总
 */

public class CollectRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    /**
     * The annotation value is "typeriodpe", not "day". Renaming the field leaves that value
     * unchanged.
     */
    @d.m.d.g.c_2("typeriodpe")
    private String day;
    private String month;
    private String year;

    public CollectRequest setDay(String day) {
        this.day = day;
        return this;
    }

    public CollectRequest setMonth(String month) {
        this.month = month;
        return this;
    }

    public CollectRequest setYear(String year) {
        this.year = year;
        return this;
    }

    @Override
    public String a() {
        return "index/Headmaster/";
    }

    @Override
    public String d() {
        return "collect";
    }
}
