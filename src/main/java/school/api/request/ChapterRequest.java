/*
 * Request for the chapter endpoint, with chained setters for a chapter id and a course id.
 */
package school.api.request;

import com.hjq.http.config.IRequestApi;

public class ChapterRequest implements IRequestApi {
    /**
     * Both ids are primitive ints, so an unset one is still present as 0 rather than null. They
     * are sent as chapter_id and course_id.
     */
    @com.hjq.http.annotation.HttpRename("chapter_id")
    private int chapterId;
    @com.hjq.http.annotation.HttpRename("course_id")
    private int courseId;

    public ChapterRequest setChapterId(int chapterId) {
        this.chapterId = chapterId;
        return this;
    }

    public ChapterRequest setCourseId(int courseId) {
        this.courseId = courseId;
        return this;
    }

    @Override
    public String getApi() {
        return "chapter";
    }
}
