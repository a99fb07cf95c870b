/*
 * Request for totalSales under index/Headmaster/. It has the same month, quarter and year strings
 * as ResultsCompleteRequest and only a different api name.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public class TotalSalesRequest implements IRequestApi, IRequestPath {
    /**
     * All three start null and are passed through unchanged.
     */
    private String month;
    private String quarter;
    private String year;

    public TotalSalesRequest setMonth(String month) {
        this.month = month;
        return this;
    }

    public TotalSalesRequest setQuarter(String quarter) {
        this.quarter = quarter;
        return this;
    }

    public TotalSalesRequest setYear(String year) {
        this.year = year;
        return this;
    }

    @Override
    public String getApi() {
        return "totalSales";
    }

    @Override
    public String getPath() {
        return "index/Headmaster/";
    }
}
