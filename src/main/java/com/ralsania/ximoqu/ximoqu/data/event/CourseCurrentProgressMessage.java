package com.ralsania.ximoqu.ximoqu.data.event;

/** The course player's progress: the position reached (ms) and whether the video played to its end. */
public class CourseCurrentProgressMessage {
    private final int eventCode;
    private final long currentProgress;
    private final boolean complete;

    public CourseCurrentProgressMessage(int eventCode, long currentProgress, boolean complete) {
        this.eventCode = eventCode;
        this.currentProgress = currentProgress;
        this.complete = complete;
    }

    public int getEventCode() {
        return eventCode;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public boolean isComplete() {
        return complete;
    }
}
