package school.api.request;

public class StudentLeaveRequest implements d.m.d.j.c_2 {
    @d.m.d.g.c_2("leave_content")
    private String leaveContent;
    /**
     * ssId is a String here, while TruancyRequest keeps ss_id as an int.
     */
    @d.m.d.g.c_2("ss_id")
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
    public String d() {
        return "student_leave";
    }
}
