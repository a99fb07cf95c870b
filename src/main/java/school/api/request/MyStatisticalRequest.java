package school.api.request;

public final class MyStatisticalRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {

    @d.m.d.g.c_2("pagenum")
    private Integer pageNum = 30;
    private Integer type;
    private Integer page;
    @d.m.d.g.c_2("start_time")
    private String startTime;
    @d.m.d.g.c_2("end_time")
    private String endTime;
    @d.m.d.g.c_2("time_type")
    private Integer timeType;

    public MyStatisticalRequest setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public MyStatisticalRequest setPage(Integer page) {
        this.page = page;
        return this;
    }

    public MyStatisticalRequest setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public MyStatisticalRequest setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public MyStatisticalRequest setTimeType(Integer timeType) {
        this.timeType = timeType;
        return this;
    }

    public MyStatisticalRequest setType(Integer type) {
        this.type = type;
        return this;
    }

    @Override
    public String d() { return "myStatistical"; }

    @Override
    public String a() {
        return "index/teacher/";
    }
}
