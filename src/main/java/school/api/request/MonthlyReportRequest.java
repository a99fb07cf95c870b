package school.api.request;

/**
 * 月度报告
 *
 */
public class MonthlyReportRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {

    /**
     * Upper-case Teacher here, unlike the lower-case index/teacher/ elsewhere.
     */
    @Override
    public String a() {
        return "index/Teacher/";
    }

    @Override
    public String d() {
        return "monthlyReport";
    }
}
