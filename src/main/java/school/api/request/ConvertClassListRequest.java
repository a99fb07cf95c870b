/*
 * Requests one page of a list from "index/teacher/" + "convertClassList", filtered by an int type.
 */
package school.api.request;

/**
 * 转班
 */
public final class ConvertClassListRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private Integer page;
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;
    /**
     * This is a primitive int, so it is sent as 0 if setType is never called.
     */
    private int type;

    public ConvertClassListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public ConvertClassListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public ConvertClassListRequest setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }

    @Override
    public String getApi() {
        return "convertClassList";
    }
}
