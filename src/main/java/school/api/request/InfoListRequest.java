/*
 * Requests one page from "index/Administration/" + "infoList", filtered by a keyword string. The
 * page starts as null and the page size as 30.
 */
package school.api.request;

/**
 * 通知列表
 */
public class InfoListRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private String keyword;
    private Integer page;
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;

    public InfoListRequest setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public InfoListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public InfoListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String getPath() {
        return "index/Administration/";
    }

    @Override
    public String getApi() {
        return "infoList";
    }
}
