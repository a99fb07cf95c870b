/*
 * Extends BaseBean and groups three parts: the current chapter as a CurrentChapterBean, the course
 * as a StudyListBean, and a directory list of StudyChapterBean.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class CourseDetailBean extends BaseBean {


    private CurrentChapterBean current_chapter;
    private StudyListBean course;
    /**
     * Any of the three may be null if never set, and directory is returned as the same list
     * reference that was set.
     */
    private List<StudyChapterBean> directory;


    public CurrentChapterBean getCurrent_chapter() {
        return current_chapter;
    }

    public void setCurrent_chapter(CurrentChapterBean current_chapter) {
        this.current_chapter = current_chapter;
    }

    public StudyListBean getCourse() {
        return course;
    }

    public void setCourse(StudyListBean course) {
        this.course = course;
    }

    public List<StudyChapterBean> getDirectory() {
        return directory;
    }

    public void setDirectory(List<StudyChapterBean> directory) {
        this.directory = directory;
    }
}
