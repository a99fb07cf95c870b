/*
 * Request for delStudent under index/teacher/, naming one ss_id and one syllabus_id.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public class DelStudentRequest implements IRequestApi, IRequestPath {
    /**
     * Sent as ss_id. As an Integer it is null until set, unlike the int field in
     * ReduceClassTimeRequest.
     */
    @com.hjq.http.annotation.HttpRename("ss_id")
    private Integer ssId;
    /**
     * Sent as syllabus_id, and also null until its setter runs.
     */
    @com.hjq.http.annotation.HttpRename("syllabus_id")
    private Integer syllabusId;

    public DelStudentRequest setSsId(Integer ssId) {
        this.ssId = ssId;
        return this;
    }

    public DelStudentRequest setSyllabusId(Integer syllabusId) {
        this.syllabusId = syllabusId;
        return this;
    }

    @Override
    public String getApi() {
        return "delStudent";
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }
}
