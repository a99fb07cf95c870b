/*
 * Lists cost entries page by page through costList on the Administration path, filtered by year,
 * month and source id, the same period and source fields that CostAddRequest sends.
 */
package school.api.request;

public class CostListRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private String month;
    private Integer page;
    /**
     * Page size is 30 by default and is sent as pagenum; the filters and the page are null until
     * their setters run.
     */
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;
    @com.hjq.http.annotation.HttpRename("source_id")
    private Integer sourceId;
    private String year;

    public CostListRequest setMonth(String month) {
        this.month = month;
        return this;
    }

    public CostListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public CostListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public CostListRequest setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public CostListRequest setYear(String year) {
        this.year = year;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Administration/";
    }

    @Override
    public String getApi() {
        return "costList";
    }
}
