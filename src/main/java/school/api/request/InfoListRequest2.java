package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

/**
 * List request with several filters. Setters return this, so calls can chain in any order.
 */
public class InfoListRequest2 implements c_2, g_2 {
    /**
     * Primitive int, so infoType is 0 when setInfoType is never called.
     */
    @d.m.d.g.c_2("info_type")
    private int infoType;
    private String keyword;
    private Integer page;
    /**
     * Defaults to 30. Page, keyword and both time strings stay null until set.
     */
    @d.m.d.g.c_2("pagenum")
    private Integer pageNum = 30;
    @d.m.d.g.c_2("hf_time")
    private String hfTime;
    @d.m.d.g.c_2("sm_time")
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
    public String d() {
        return "infoList";
    }

    @Override
    public String a() {
        return "index/Consultant/";
    }
}
