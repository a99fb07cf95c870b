/*
 * Request for the course endpoint, carrying one course type.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;

public class CourseRequest implements IRequestApi {
    /**
     * Sent as course_type. As an int it defaults to 0 when unset.
     */
    @com.hjq.http.annotation.HttpRename("course_type")
    private int courseType;

    public CourseRequest setCourseType(int courseType) {
        this.courseType = courseType;
        return this;
    }

    @Override
    public String getApi() {
        return "course";
    }
}
