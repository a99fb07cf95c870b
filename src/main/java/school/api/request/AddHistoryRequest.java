/*
 * Sends progress for a course chapter to addHistory. Implementing only IRequestApi, it has no
 * getPath, so the request falls under the server configuration's common path instead of a path of
 * its own.
 */
package school.api.request;

public class AddHistoryRequest implements com.hjq.http.config.IRequestApi {
    @com.hjq.http.annotation.HttpRename("course_id")
    private Integer courseId;
    @com.hjq.http.annotation.HttpRename("chapter_id")
    private Integer chapterId;
    @com.hjq.http.annotation.HttpRename("chapter_name")
    private String chapterName;
    /**
     * record and percentage keep their field names as keys; the other three go out as course_id,
     * chapter_id and chapter_name.
     */
    private Integer record;
    private Integer percentage;

    public AddHistoryRequest setPercentage(Integer percentage) {
        this.percentage = percentage;
        return this;
    }

    public AddHistoryRequest setCourseId(Integer courseId) {
        this.courseId = courseId;
        return this;
    }

    public AddHistoryRequest setChapterName(String chapterName) {
        this.chapterName = chapterName;
        return this;
    }

    public AddHistoryRequest setChapterId(Integer chapterId) {
        this.chapterId = chapterId;
        return this;
    }

    public AddHistoryRequest setRecord(Integer record) {
        this.record = record;
        return this;
    }

    @Override
    public String getApi() {
        return "addHistory";
    }
}
