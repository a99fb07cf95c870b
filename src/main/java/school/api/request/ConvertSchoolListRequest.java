/*
 * Requests one page of a list from "index/teacher/" + "convertSchoolList". It has the same page,
 * "pagenum" and type fields as ConvertClassListRequest.
 */
package school.api.request;

/**
 * 转校
 */
public final class ConvertSchoolListRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private Integer page;
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;
    /**
     * This is a primitive int, so it is 0 until setType is called.
     */
    private int type;

    public ConvertSchoolListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public ConvertSchoolListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public ConvertSchoolListRequest setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }

    @Override
    public String getApi() {
        return "convertSchoolList";
    }
}
