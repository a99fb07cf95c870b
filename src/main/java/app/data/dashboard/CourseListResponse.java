/*
 * Extends BaseResponse with a courseInfo key holding a list of Course, which is null when the key
 * is absent.
 */
package app.data.dashboard;

import java.util.ArrayList;

import app.network.config.BaseResponse;

public class CourseListResponse extends BaseResponse {

    private ArrayList<Course> courseInfo;

    public ArrayList<Course> getCourseInfo() {
        return courseInfo;
    }

}
