/*
 * Paged request for myStudent under index/Consultant/, with a keyword filter.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public class MyStudentRequest implements IRequestApi, IRequestPath {
    /**
     * Goes out under its own name and stays null until set.
     */
    private String keyword;
    private Integer page;
    /**
     * Sent as pagenum and stays 30 until setPageNum changes it. So setKeyword(k).setPage(1)
     * carries keyword k, page 1 and pagenum 30.
     */
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;

    public MyStudentRequest setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public MyStudentRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public MyStudentRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String getApi() {
        return "myStudent";
    }

    @Override
    public String getPath() {
        return "index/Consultant/";
    }
}
