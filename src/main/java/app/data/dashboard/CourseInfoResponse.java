/*
 * Extends BaseResponse with the courseInfo key holding one CourseDetail.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;

public class CourseInfoResponse extends BaseResponse {

    private CourseDetail courseInfo;

    public CourseDetail getCourseInfo() {
        return courseInfo;
    }

}
