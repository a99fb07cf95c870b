package school.api.request;

public class DeleteSyllabusRequest implements d.m.d.j.c_2, d.m.d.j.g_2 {
    @d.m.d.g.c_2("syllabus_id")
    private Integer syllabusId;

    public DeleteSyllabusRequest setSyllabusId(Integer syllabusId) {
        this.syllabusId = syllabusId;
        return this;
    }

    @Override
    public String d() {
        return "delSyllabus";
    }

    @Override
    public String a() {
        return "index/teacher/";
    }
}
