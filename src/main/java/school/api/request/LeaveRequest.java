package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

/**
 * 请假
 */
public class LeaveRequest implements c_2, g_2 {
    /**
     * Primitive int, so ssId is 0 rather than null when setSsId is skipped.
     */
    @d.m.d.g.c_2("ss_id")
    private int ssId;

    public LeaveRequest setSsId(int ssId) {
        this.ssId = ssId;
        return this;
    }

    @Override
    public String d() {
        return "leave";
    }

    @Override
    public String a() {
        return "index/teacher/";
    }
}
