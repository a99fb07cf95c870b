/*
 * Asks syllabusTag on the teacher path for the tags of one month, which is given as a string
 * through setMonth.
 */
package school.api.request;

/**
 * 获取课表日志
 *
 */
public class SyllabusTagRequest implements com.hjq.http.config.IRequestApi, com.hjq.http.config.IRequestPath {
    private String month;

    public SyllabusTagRequest setMonth(String month) {
        this.month = month;
        return this;
    }

    @Override
    public String getPath() {
        return "index/teacher/";
    }

    @Override
    public String getApi() {
        return "syllabusTag";
    }
}
