package school.api.request;

import com.hjq.http.config.IRequestApi;

/**
 * Paging only. Page stays null until set, and pageNum is 30 unless overridden. There is no getPath()
 * override.
 */
public class StudentClassRecordRequest implements IRequestApi {
    private Integer page;
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;

    public StudentClassRecordRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public StudentClassRecordRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String getApi() {
        return "studentClassRecord";
    }
}
