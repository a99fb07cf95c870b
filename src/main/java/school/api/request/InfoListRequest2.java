/*
 * Paged list request for infoList under index/Consultant/. It carries an int info_type, a keyword,
 * two time strings and paging values. Each value is stored by a setter that returns this, so the
 * calls can be chained in one expression.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public class InfoListRequest2 implements IRequestApi, IRequestPath {
    /**
     * Sent as info_type. It is 0 when unset, since it is a primitive.
     */
    @com.hjq.http.annotation.HttpRename("info_type")
    private int infoType;
    private String keyword;
    private Integer page;
    /**
     * Starts at 30. Page, keyword and both time strings stay null until their setters run.
     */
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;
    /**
     * Sent as hf_time. This class does no parsing or format check, so the string goes out as
     * given.
     */
    @com.hjq.http.annotation.HttpRename("hf_time")
    private String hfTime;
    /**
     * Sent as sm_time, also passed through unchanged.
     */
    @com.hjq.http.annotation.HttpRename("sm_time")
    private String smTime;

    public InfoListRequest2 setHfTime(String hfTime) {
        this.hfTime = hfTime;
        return this;
    }

    public InfoListRequest2 setInfoType(int infoType) {
        this.infoType = infoType;
        return this;
    }

    public InfoListRequest2 setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public InfoListRequest2 setPage(Integer page) {
        this.page = page;
        return this;
    }

    public InfoListRequest2 setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public InfoListRequest2 setSmTime(String smTime) {
        this.smTime = smTime;
        return this;
    }

    @Override
    public String getApi() {
        return "infoList";
    }

    @Override
    public String getPath() {
        return "index/Consultant/";
    }
}
