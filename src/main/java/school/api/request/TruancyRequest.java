package school.api.request;

/**
 * 旷课
 */

public class TruancyRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    /**
     * ssId is a primitive int here that reads 0 until set, while StudentLeaveRequest keeps it as a
     * String.
     */
    @d.m.d.g.c_2("ss_id")
    private int ssId;

    public TruancyRequest setSsId(int ssId) {
        this.ssId = ssId;
        return this;
    }

    @Override
    public String a() {
        return "index/teacher/";
    }

    @Override
    public String d() {
        return "truancy";
    }
}
