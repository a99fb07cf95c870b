/*
 * Request for reduceClassTime under index/teacher/, taking the same ss_id and syllabus_id pair as
 * DelStudentRequest.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

public class ReduceClassTimeRequest implements IRequestApi, IRequestPath {
    /**
     * Here both ids are ints, so either one left unset goes out as 0. In DelStudentRequest an
     * unset id stays null instead.
     */
    @com.hjq.http.annotation.HttpRename("ss_id")
    private int ssId;
    @com.hjq.http.annotation.HttpRename("syllabus_id")
    private int syllabusId;

    public ReduceClassTimeRequest setSsId(int ssId) {
        this.ssId = ssId;
        return this;
    }

    public ReduceClassTimeRequest setSyllabusId(int syllabusId) {
        this.syllabusId = syllabusId;
        return this;
    }

    @Override
    public String getApi() {
        return "reduceClassTime";
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }
}
