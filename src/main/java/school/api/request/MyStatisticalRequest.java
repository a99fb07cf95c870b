/*
 * Paged myStatistical query under index/teacher/ filtered by type, a start and end time and a
 * time_type value, all set through chaining setters.
 */
package school.api.request;

public final class MyStatisticalRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {

    /**
     * pagenum defaults to 30; page, type and the time fields start null.
     */
    @com.hjq.http.annotation.HttpRename("pagenum")
    private Integer pageNum = 30;
    private Integer type;
    private Integer page;
    /**
     * Times are plain strings sent under start_time and end_time; no format or ordering is checked
     * in this class.
     */
    @com.hjq.http.annotation.HttpRename("start_time")
    private String startTime;
    @com.hjq.http.annotation.HttpRename("end_time")
    private String endTime;
    /**
     * Sent as time_type; which values it takes is left to the caller.
     */
    @com.hjq.http.annotation.HttpRename("time_type")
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
    public String getApi() { return "myStatistical"; }

    @Override
    public String getPath() {
        return "index/teacher/";
    }
}
