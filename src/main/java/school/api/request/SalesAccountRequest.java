/*
 * Requests one page from "index/Administration/" + "salesAccount". The list can be filtered by a
 * keyword and by year, quarter and month strings. Every field starts as null except pageNum, which
 * starts at 30 and is sent as "pagenum".
 */
package school.api.request;

/**
 * 销售业绩
 */
public class SalesAccountRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    /**
     * Keyword and period filters are plain strings under their Java names. This class does not
     * check that the period values agree with each other.
     */
    private String keyword;
    private String month;
    private Integer page;
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;
    private String quarter;
    private String year;

    public SalesAccountRequest setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SalesAccountRequest setMonth(String month) {
        this.month = month;
        return this;
    }

    public SalesAccountRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public SalesAccountRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public SalesAccountRequest setQuarter(String quarter) {
        this.quarter = quarter;
        return this;
    }

    public SalesAccountRequest setYear(String year) {
        this.year = year;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Administration/";
    }

    @Override
    public String getApi() {
        return "salesAccount";
    }
}
