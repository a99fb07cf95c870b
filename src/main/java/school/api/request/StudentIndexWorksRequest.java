/*
 * Paged request for studentIndexWorks, with no path override.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;

public final class StudentIndexWorksRequest implements IRequestApi {
    private Integer page;
    /**
     * Sent as pagenum and 30 by default, while page stays null until setPage. So setPage(2)
     * carries page 2 with pagenum 30.
     */
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;

    public StudentIndexWorksRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public StudentIndexWorksRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String getApi() {
        return "studentIndexWorks";
    }
}
