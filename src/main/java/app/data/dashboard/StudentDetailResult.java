/*
 * Response body holding one student's UserInfo and a ClassSummary read from the statistical key;
 * either is null when absent.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;

public class StudentDetailResult extends BaseResponse {

    private UserInfo studentInfo;
    private ClassSummary statistical;

    public UserInfo getStudentInfo() {
        return studentInfo;
    }

    public ClassSummary getStatistical() {
        return statistical;
    }
}
