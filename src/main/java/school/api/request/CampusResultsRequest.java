/*
 * Sends year, quarter, month and sort to "index/Headmaster/" + "campusResultsZB". No field is
 * renamed, so each key matches its Java name.
 */
package school.api.request;

/**
 * 校园实绩-校长后台
 */
public class CampusResultsRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    /**
     * All four filters are strings that start as null. This class puts no limit on their values
     * and does not require any of them to be set together.
     */
    private String month;
    private String quarter;
    private String sort;
    private String year;

    public CampusResultsRequest setMonth(String month) {
        this.month = month;
        return this;
    }

    public CampusResultsRequest setQuarter(String quarter) {
        this.quarter = quarter;
        return this;
    }

    public CampusResultsRequest setSort(String sort) {
        this.sort = sort;
        return this;
    }

    public CampusResultsRequest setYear(String year) {
        this.year = year;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Headmaster/";
    }

    /**
     * getApi() ends in "ZB", while ClassTypeRequest ends in "Zb".
     */
    @Override
    public String getApi() {
        return "campusResultsZB";
    }
}
