/*
 * Paged request for salesAccount under index/Consultant/, combining keyword, month, quarter and
 * year filters with page and pagenum. Each setter stores one field and returns this. A call such
 * as setYear(y).setPage(1) therefore builds the whole request in one expression.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

/**
 * 销售额
 */
public class SalesAccountRequest2 implements IRequestApi, IRequestPath {
    /**
     * The four string filters start null, as does page.
     */
    private String keyword;
    private String month;
    private String year;
    private String quarter;
    private Integer page;
    /**
     * Sent as pagenum, with 30 as the default until setPageNum replaces it.
     */
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;

    public SalesAccountRequest2 setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SalesAccountRequest2 setMonth(String month) {
        this.month = month;
        return this;
    }

    public SalesAccountRequest2 setPage(Integer page) {
        this.page = page;
        return this;
    }

    public SalesAccountRequest2 setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public SalesAccountRequest2 setQuarter(String quarter) {
        this.quarter = quarter;
        return this;
    }

    public SalesAccountRequest2 setYear(String year) {
        this.year = year;
        return this;
    }

    @Override
    public String getApi() {
        return "salesAccount";
    }

    @Override
    public String getPath() {
        return "index/Consultant/";
    }
}
