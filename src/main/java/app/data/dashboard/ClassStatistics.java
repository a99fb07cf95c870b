/*
 * Response body of dashboard counts plus the user's basic info as a nested TeacherInfo. No field
 * has a SerializedName, so each JSON key must match the field name exactly.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;

public class ClassStatistics extends BaseResponse {

    /**
     * A missing count reads 0, so the getters cannot distinguish "absent" from "zero".
     */
    private int activityNum; // 活动数量
    private int classNum; // 课程总数
    private int classTimeNum; // 课时总数
    private int freezeNum; // 冻结学员数量
    private int inSchoolNum; // 在校学生数量
    private int leaveNum; // 请假/缺勤数
    private int outSchoolNum; // 期满外学员数量
    private int schoolNum; // 在校学员数量
    /**
     * Gson builds this as a TeacherInfo; it stays null when userInfo is absent.
     */
    private TeacherInfo userInfo; // 用户基本信息
    private int worksNum; // 作品总数

    public int getActivityNum() {
        return activityNum;
    }

    public int getClassNum() {
        return classNum;
    }

    public int getClassTimeNum() {
        return classTimeNum;
    }

    public int getFreezeNum() {
        return freezeNum;
    }

    public int getInSchoolNum() {
        return inSchoolNum;
    }

    public int getLeaveNum() {
        return leaveNum;
    }

    public int getOutSchoolNum() {
        return outSchoolNum;
    }

    public int getSchoolNum() {
        return schoolNum;
    }

    public TeacherInfo getUserInfo() {
        return userInfo;
    }

    public int getWorksNum() {
        return worksNum;
    }
}
