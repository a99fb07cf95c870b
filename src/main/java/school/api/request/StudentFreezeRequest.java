package school.api.request;

/**
 * 请假
 *
 */
public class StudentFreezeRequest implements d.m.d.j.c_2 {
    /**
     * Start and end times are plain Strings; nothing here checks that the start comes before the
     * end.
     */
    @d.m.d.g.c_2("freeze_end_time")
    private String freezeEndTime;
    @d.m.d.g.c_2("freeze_start_time")
    private String freezeStartTime;
    @d.m.d.g.c_2("leave_content")
    private String leaveContent;
    /**
     * sgId is an int, so it is 0 if setSgId is skipped.
     */
    @d.m.d.g.c_2("sg_id")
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
    public String d() {
        return "student_freeze";
    }
}
