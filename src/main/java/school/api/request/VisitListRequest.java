/*
 * Pages through visit records through visitList on the Consultant path, filtered by keyword,
 * source id, first visit time and an is_order flag. Every filter is a boxed Integer or a String,
 * so it stays null until its setter runs.
 */
package school.api.request;

/**
 * 历史来电记录
 *
 */
public class VisitListRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    @com.hjq.http.annotation.HttpRename("first_visit_time")
    private String firstVisitTime;
    /**
     * isOrder is an Integer passed as given; this class puts no limit on its values.
     */
    @com.hjq.http.annotation.HttpRename("is_order")
    private Integer isOrder;
    private String keyword;
    private Integer page;
    /**
     * Page size starts at 30 and is sent as pagenum; setPageNum replaces it, and setPage picks
     * which page.
     */
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;
    @com.hjq.http.annotation.HttpRename("source_id")
    private Integer sourceId;

    public VisitListRequest setFirstVisitTime(String firstVisitTime) {
        this.firstVisitTime = firstVisitTime;
        return this;
    }

    public VisitListRequest setIsOrder(Integer isOrder) {
        this.isOrder = isOrder;
        return this;
    }

    public VisitListRequest setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public VisitListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public VisitListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public VisitListRequest setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Consultant/";
    }

    @Override
    public String getApi() {
        return "visitList";
    }
}
