package school.api.request;

import com.hjq.http.config.IRequestApi;

/**
 * 月度报告接口
 */
public class MonthlyReportRequest2 implements IRequestApi {
    /**
     * No fields and no getPath() override, so only this one string differs.
     */
    @Override
    public String getApi() {
        return "monthlyReport";
    }
}
