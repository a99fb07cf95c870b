/*
 * Immutable event message: the constructor fixes an event code, the picked chapter bean and the
 * chapter directory list, and the getters only hand them back, so a receiver gets the choice and
 * its context together.
 */
package com.ralsania.ximoqu.ximoqu.data.event;

import com.ralsania.ximoqu.ximoqu.data.CurrentChapterBean;
import com.ralsania.ximoqu.ximoqu.data.StudyChapterBean;

import java.util.List;

/** A chapter was picked in a course's directory: the chapter and the whole directory. */
public class CourseCurrentChapterMessage {
    private final int eventCode;
    private final CurrentChapterBean bean;
    /**
     * Only the reference is final; the list itself is not copied, so later changes by the sender
     * stay visible to receivers.
     */
    private final List<StudyChapterBean> directory;

    public CourseCurrentChapterMessage(int eventCode, CurrentChapterBean bean, List<StudyChapterBean> directory) {
        this.eventCode = eventCode;
        this.bean = bean;
        this.directory = directory;
    }

    public int getEventCode() {
        return eventCode;
    }

    public CurrentChapterBean getBean() {
        return bean;
    }

    public List<StudyChapterBean> getDirectory() {
        return directory;
    }
}
