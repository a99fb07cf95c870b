/*
 * Fetches syllabus under index/teacher/ for one classDay string; unlike most fields here, classDay
 * has no rename, so its key is classDay itself.
 */
package school.api.request;

public class SyllabusRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private String classDay;

    public SyllabusRequest setClassDay(String classDay) {
        this.classDay = classDay;
        return this;
    }

    @Override
    public String getApi() {
        return "syllabus";
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }
}
