package school.api.request;

/**
 * 转校申请
 */
public class SchoolConversionRequest implements d.m.d.j.c_2 {
    /**
     * campusId and teacherId are primitive ints that read 0 until set. The matching names are
     * separate strings, and nothing here checks that they agree.
     */
    @d.m.d.g.c_2("campus_id")
    private int campusId;
    @d.m.d.g.c_2("campus_name")
    private String campusName;
    /**
     * content carries no annotation, unlike the other fields.
     */
    private String content;
    @d.m.d.g.c_2("teacher_id")
    private int teacherId;
    @d.m.d.g.c_2("teacher_name")
    private String teacherName;

    public SchoolConversionRequest setCampusId(int campusId) {
        this.campusId = campusId;
        return this;
    }

    public SchoolConversionRequest setCampusName(String campusName) {
        this.campusName = campusName;
        return this;
    }

    public SchoolConversionRequest setContent(String content) {
        this.content = content;
        return this;
    }

    public SchoolConversionRequest setTeacherId(int teacherId) {
        this.teacherId = teacherId;
        return this;
    }

    public SchoolConversionRequest setTeacherName(String teacherName) {
        this.teacherName = teacherName;
        return this;
    }

    @Override
    public String d() {
        return "schoolConversion";
    }
}
