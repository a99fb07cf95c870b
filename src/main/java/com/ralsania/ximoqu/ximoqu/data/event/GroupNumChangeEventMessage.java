/*
 * Immutable event message carrying a code, a list position, a post's new comment and share counts
 * and two flags; all values are fixed in the constructor and only read back through getters.
 */
package com.ralsania.ximoqu.ximoqu.data.event;

/** A post's counts changed on its detail screen, so the feed row at position can follow. */
public class GroupNumChangeEventMessage {
    private final int eventCode;
    /**
     * Index of the feed row to update; no range check is made here.
     */
    private final int position;
    private final int commentNum;
    private final int shareNum;
    /**
     * good and care are booleans carried as they are, alongside the two counts.
     */
    private final boolean good;
    private final boolean care;

    public GroupNumChangeEventMessage(int eventCode, int position, int commentNum, int shareNum, boolean good, boolean care) {
        this.eventCode = eventCode;
        this.position = position;
        this.commentNum = commentNum;
        this.shareNum = shareNum;
        this.good = good;
        this.care = care;
    }

    public int getEventCode() {
        return eventCode;
    }

    public int getPosition() {
        return position;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public boolean isGood() {
        return good;
    }

    public boolean isCare() {
        return care;
    }
}
