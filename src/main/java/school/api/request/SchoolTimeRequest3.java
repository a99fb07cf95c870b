/*
 * Request for schoolTime under index/Consultant/, taking a week number and a teacher id.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public class SchoolTimeRequest3 implements IRequestApi, IRequestPath {
    /**
     * Null until setWeek runs. No range is checked here.
     */
    private Integer week;
    /**
     * Sent as teacher_id, and null until setTeacherId is called.
     */
    @com.hjq.http.annotation.HttpRename("teacher_id")
    private Integer teacherId;

    public SchoolTimeRequest3 setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
        return this;
    }

    public SchoolTimeRequest3 setWeek(Integer week) {
        this.week = week;
        return this;
    }

    @Override
    public String getApi() {
        return "schoolTime";
    }

    @Override
    public String getPath() {
        return "index/Consultant/";
    }
}
