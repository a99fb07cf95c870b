/*
 * Removes a syllabus entry through delSyllabus under index/teacher/, sending only syllabus_id.
 */
package school.api.request;

public class DeleteSyllabusRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    /**
     * Boxed, so it stays null until setSyllabusId is called.
     */
    @com.hjq.http.annotation.HttpRename("syllabus_id")
    private Integer syllabusId;

    public DeleteSyllabusRequest setSyllabusId(Integer syllabusId) {
        this.syllabusId = syllabusId;
        return this;
    }

    @Override
    public String getApi() {
        return "delSyllabus";
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }
}
