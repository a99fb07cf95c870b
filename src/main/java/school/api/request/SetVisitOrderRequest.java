/*
 * Sends id, cd_time and school_id to setVisitOrder under index/Consultant/, built through setters
 * that return this.
 */
package school.api.request;

public class SetVisitOrderRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private Integer id;
    /**
     * cd_time is a plain string, passed as given with no parsing here.
     */
    @com.hjq.http.annotation.HttpRename("cd_time")
    private String cdTime;

    public SetVisitOrderRequest setCdTime(String cdTime) {
        this.cdTime = cdTime;
        return this;
    }

    public SetVisitOrderRequest setId(Integer id) {
        this.id = id;
        return this;
    }

    /**
     * Declared after the setters yet sent like the other fields, under school_id.
     */
    @com.hjq.http.annotation.HttpRename("school_id")
    private Integer schoolId;

    public SetVisitOrderRequest setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    @Override
    public String getApi() {
        return "setVisitOrder";
    }

    @Override
    public String getPath() {
        return "index/Consultant/";
    }

}
