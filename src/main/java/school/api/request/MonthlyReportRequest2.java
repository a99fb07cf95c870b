package school.api.request;

import d.m.d.j.c_2;

/**
 * 月度报告接口
 */
public class MonthlyReportRequest2 implements c_2 {
    /**
     * No fields and no a() override, so only this one string differs.
     */
    @Override
    public String d() {
        return "monthlyReport";
    }
}
