/*
 * Requests one page from the "studentMessageDetails" endpoint, filtered by a "type_id" Integer. It
 * gives no path.
 */
package school.api.request;

public class StudentMessageDetailsRequest implements com.hjq.http.config.IRequestApi {
    private Integer page;
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;
    @com.hjq.http.annotation.HttpRename("type_id")
    private Integer typeId;

    public StudentMessageDetailsRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public StudentMessageDetailsRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public StudentMessageDetailsRequest setTypeId(Integer typeId) {
        this.typeId = typeId;
        return this;
    }

    @Override
    public String getApi() {
        return "studentMessageDetails";
    }
}
