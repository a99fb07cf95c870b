package school.api.request;

public class ActivityListRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {

    @d.m.d.g.c_2("approve_status")
    private Integer approveStatus;
    private String keyword;
    private Integer page;
    @d.m.d.g.c_2("pagenum")
    private Integer pageNum = 30;

    public ActivityListRequest setApproveStatus(Integer approveStatus) {
        this.approveStatus = approveStatus;
        return this;
    }

    public ActivityListRequest setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public ActivityListRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public ActivityListRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    @Override
    public String d() {
        return "activity";
    }

    @Override
    public String a() {
        return "index/Administration/";
    }

}
