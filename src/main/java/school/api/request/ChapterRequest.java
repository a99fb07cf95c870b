package school.api.request;

import d.m.d.j.c_2;

public class ChapterRequest implements c_2 {
    /**
     * Both ids are primitive ints, so each is 0 when its setter is skipped.
     */
    @d.m.d.g.c_2("chapter_id")
    private int chapterId;
    @d.m.d.g.c_2("course_id")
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
    public String d() {
        return "chapter";
    }
}
