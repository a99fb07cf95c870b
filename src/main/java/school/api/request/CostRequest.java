/*
 * Sends year, quarter and month strings to "index/Headmaster/" + "costZB". None is renamed or
 * defaulted, so each starts as null.
 */
package school.api.request;

public class CostRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private String month;
    private String quarter;
    private String year;

    public CostRequest setMonth(String month) {
        this.month = month;
        return this;
    }

    public CostRequest setQuarter(String quarter) {
        this.quarter = quarter;
        return this;
    }

    public CostRequest setYear(String year) {
        this.year = year;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Headmaster/";
    }

    @Override
    public String getApi() {
        return "costZB";
    }
}
