/*
 * Files a leave for a student by sending a start time, an end time, a text reason and an sg_id to
 * student_freeze; this class sets no path.
 */
package school.api.request;

/**
 * 请假
 *
 */
public class StudentFreezeRequest implements com.hjq.http.config.IRequestApi {
    /**
     * Both times are Strings passed through unchanged, so their format and order are left to the
     * caller; sgId is an int and stays 0 if it is not set.
     */
    @com.hjq.http.annotation.HttpRename("freeze_end_time")
    private String freezeEndTime;
    @com.hjq.http.annotation.HttpRename("freeze_start_time")
    private String freezeStartTime;
    @com.hjq.http.annotation.HttpRename("leave_content")
    private String leaveContent;
    @com.hjq.http.annotation.HttpRename("sg_id")
    private int sgId;

    public StudentFreezeRequest setFreezeEndTime(String freezeEndTime) {
        this.freezeEndTime = freezeEndTime;
        return this;
    }

    public StudentFreezeRequest setFreezeStartTime(String freezeStartTime) {
        this.freezeStartTime = freezeStartTime;
        return this;
    }

    public StudentFreezeRequest setLeaveContent(String leaveContent) {
        this.leaveContent = leaveContent;
        return this;
    }

    public StudentFreezeRequest setSgId(int sgId) {
        this.sgId = sgId;
        return this;
    }

    @Override
    public String getApi() {
        return "student_freeze";
    }
}
