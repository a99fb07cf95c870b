/*
 * Response wrapper bundling a UserInfo, a TeacherInfo under teacherData, a SchoolOption under
 * schoolInfo and an activity string; each is null when its key is absent.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;

public class ProfileResult extends BaseResponse {
    private UserInfo userInfo;
    private TeacherInfo teacherData;

    private SchoolOption schoolInfo;
    private String activity;

    public String getActivity() {
        return activity;
    }

    public SchoolOption getSchoolInfo() {
        return schoolInfo;
    }

    public TeacherInfo getTeacherData() {
        return teacherData;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
