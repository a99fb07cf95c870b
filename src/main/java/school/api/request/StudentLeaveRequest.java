/*
 * Sends "leave_content" and "ss_id" to the "student_leave" endpoint. It gives no path.
 */
package school.api.request;

public class StudentLeaveRequest implements com.hjq.http.config.IRequestApi {
    @com.hjq.http.annotation.HttpRename("leave_content")
    private String leaveContent;
    /**
     * Here ssId is a String, while TruancyRequest sends the same "ss_id" key as an int.
     */
    @com.hjq.http.annotation.HttpRename("ss_id")
    private String ssId;

    public StudentLeaveRequest setLeaveContent(String leaveContent) {
        this.leaveContent = leaveContent;
        return this;
    }

    public StudentLeaveRequest setSsId(String ssId) {
        this.ssId = ssId;
        return this;
    }

    @Override
    public String getApi() {
        return "student_leave";
    }
}
