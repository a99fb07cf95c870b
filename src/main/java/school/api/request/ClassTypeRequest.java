/*
 * Sends year, quarter, month and a "source_id" to "index/Headmaster/" + "classTypeZb". The three
 * period values are strings kept under their own names.
 */
package school.api.request;

/**
 * 校长后台-课程类型
 */
public class ClassTypeRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private String month;
    private String quarter;
    /**
     * This is the only renamed field here, and the only one that is an Integer rather than a
     * String.
     */
    @com.hjq.http.annotation.HttpRename("source_id")
    private Integer sourceId;
    private String year;

    public ClassTypeRequest setMonth(String month) {
        this.month = month;
        return this;
    }

    public ClassTypeRequest setQuarter(String quarter) {
        this.quarter = quarter;
        return this;
    }

    public ClassTypeRequest setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public ClassTypeRequest setYear(String year) {
        this.year = year;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Headmaster/";
    }

    /**
     * getApi() ends in lowercase "Zb", while CampusResultsRequest and CostRequest use "ZB".
     */
    @Override
    public String getApi() {
        return "classTypeZb";
    }
}
