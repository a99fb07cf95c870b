/*
 * Paged request for the help endpoint, with no path override.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;

public class HelpRequest implements IRequestApi {
    private Integer page;
    /**
     * Goes out as pagenum with a starting value of 30, while page stays null until setPage. So new
     * HelpRequest().setPage(1) carries page 1 and pagenum 30.
     */
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;

    public HelpRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public HelpRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String getApi() {
        return "help";
    }
}
