package com.ralsania.ximoqu.ximoqu.data.event;

/** Asks the favourites screen to leave (close = true) its edit mode. */
public class CloseEditEventMessage {
    private final int eventCode;
    private final boolean close;

    public CloseEditEventMessage(int eventCode, boolean close) {
        this.eventCode = eventCode;
        this.close = close;
    }

    public int getEventCode() {
        return eventCode;
    }

    public boolean isClose() {
        return close;
    }
}
