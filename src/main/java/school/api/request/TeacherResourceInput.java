package school.api.request;

import d.m.d.j.c_2;
import d.m.d.j.g_2;

/**
 * 新录入接口
 * 请求接口： index/teacher/resourceInput
 */
@SuppressWarnings("unused")
public final class TeacherResourceInput implements c_2, g_2 {

    /**
     * Every setter returns this so that a request can be built in one chained expression. Int
     * fields that are never set stay 0, and String fields stay null.
     */
    private String age;
    @d.m.d.g.c_2("age_extent") private int ageExtent;
    @d.m.d.g.c_2("campus_id") private int campusId;
    @d.m.d.g.c_2("campus_name") private String campusName;
    private int gender;
    @d.m.d.g.c_2("invite_id") private int inviteId;
    @d.m.d.g.c_2("invite_name") private String inviteName;
    @d.m.d.g.c_2("koubei_student_name") private String kouBeiStudentName;
    @d.m.d.g.c_2("lesson_id") private int lessonId;
    @d.m.d.g.c_2("lesson_name") private String lessonName;
    @d.m.d.g.c_2("moblie") private String mobile;
    private String name;
    private String remark;
    @d.m.d.g.c_2("source_id") private int sourceId;
    @d.m.d.g.c_2("source_name") private String sourceName;

    public TeacherResourceInput setAge(String age) {
        this.age = age;
        return this;
    }

    public TeacherResourceInput setAgeExtent(int ageExtent) {
        this.ageExtent = ageExtent;
        return this;
    }

    public TeacherResourceInput setCampusId(int campusId) {
        this.campusId = campusId;
        return this;
    }

    public TeacherResourceInput setCampusName(String campusName) {
        this.campusName = campusName;
        return this;
    }

    public TeacherResourceInput setGender(int gender) {
        this.gender = gender;
        return this;
    }

    public TeacherResourceInput setInviteId(int inviteId) {
        this.inviteId = inviteId;
        return this;
    }

    public TeacherResourceInput setInviteName(String inviteName) {
        this.inviteName = inviteName;
        return this;
    }

    public TeacherResourceInput setKouBeiStudentName(String kouBeiStudentName) {
        this.kouBeiStudentName = kouBeiStudentName;
        return this;
    }

    public TeacherResourceInput setLessonId(int lessonId) {
        this.lessonId = lessonId;
        return this;
    }

    public TeacherResourceInput setLessonName(String lessonName) {
        this.lessonName = lessonName;
        return this;
    }

    public TeacherResourceInput setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public TeacherResourceInput setName(String name) {
        this.name = name;
        return this;
    }

    public TeacherResourceInput setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public TeacherResourceInput setSourceId(int sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public TeacherResourceInput setSourceName(String sourceName) {
        this.sourceName = sourceName;
        return this;
    }

    /**
     * This returns the same prefix as MobileCheckInput. Together with d(), the two strings read
     * index/teacher/resourceInput, the path named in the class comment.
     */
    @Override public String a() {
        return "index/teacher/";
    }

    @Override public String d() {
        return "resourceInput";
    }
}
