/*
 * Sends year, quarter, month and sort to "index/Consultant/" + "guwenZz". These four fields are
 * the same as in CampusResultsRequest, but the path and api differ.
 */
package school.api.request;

public class GuwenZzRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private String month;
    private String quarter;
    /**
     * The sort value is a free string; this class sets no allowed values and no default.
     */
    private String sort;
    private String year;

    public GuwenZzRequest setMonth(String month) {
        this.month = month;
        return this;
    }

    public GuwenZzRequest setQuarter(String quarter) {
        this.quarter = quarter;
        return this;
    }

    public GuwenZzRequest setSort(String sort) {
        this.sort = sort;
        return this;
    }

    public GuwenZzRequest setYear(String year) {
        this.year = year;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Consultant/";
    }

    @Override
    public String getApi() {
        return "guwenZz";
    }
}
