/*
 * Request with no fields for monthlyReport, under the path spelled index/Teacher/ with a capital
 * T.
 */
package school.api.request;

/**
 * 月度报告
 *
 */
public class MonthlyReportRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {

    @Override
    public String getPath() {
        return "index/Teacher/";
    }

    @Override
    public String getApi() {
        return "monthlyReport";
    }
}
