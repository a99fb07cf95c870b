/*
 * Request descriptor for the resourceInput endpoint. Callers fill it through setters that each
 * return this, so a request is built in one chained expression. Most fields carry an HttpRename
 * giving the parameter name used on the wire in place of the Java name; the rest go under their
 * field names. Int fields that are never set keep their default of 0.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestPath;

/**
 * 新录入接口
 * 请求接口： index/teacher/resourceInput
 */
@SuppressWarnings("unused")
public final class TeacherResourceInput implements IRequestApi, IRequestPath {

    /**
     * age is free text, while ageExtent is a separate int under age_extent; neither is derived
     * from the other.
     */
    private String age;
    /**
     * HttpRename sets the outgoing parameter name, so renaming the Java field does not change the
     * request, but editing the annotation string does.
     */
    @com.hjq.http.annotation.HttpRename("age_extent") private int ageExtent;
    @com.hjq.http.annotation.HttpRename("campus_id") private int campusId;
    @com.hjq.http.annotation.HttpRename("campus_name") private String campusName;
    private int gender;
    @com.hjq.http.annotation.HttpRename("invite_id") private int inviteId;
    @com.hjq.http.annotation.HttpRename("invite_name") private String inviteName;
    @com.hjq.http.annotation.HttpRename("koubei_student_name") private String kouBeiStudentName;
    @com.hjq.http.annotation.HttpRename("lesson_id") private int lessonId;
    @com.hjq.http.annotation.HttpRename("lesson_name") private String lessonName;
    /**
     * Sent under the name given in the annotation, not under the field name mobile.
     */
    @com.hjq.http.annotation.HttpRename("moblie") private String mobile;
    private String name;
    private String remark;
    @com.hjq.http.annotation.HttpRename("source_id") private int sourceId;
    @com.hjq.http.annotation.HttpRename("source_name") private String sourceName;

    /**
     * Each setter stores its argument unchanged and returns this, with no checks on null or range.
     */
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
     * This returns the same prefix as MobileCheckInput. Together with getApi(), the two strings read
     * index/teacher/resourceInput, the path named in the class comment.
     */
    @Override public String getPath() {
        return "index/teacher/";
    }

    /**
     * Combined with getPath to give the full endpoint.
     */
    @Override public String getApi() {
        return "resourceInput";
    }
}
