package com.ralsania.ximoqu.ximoqu.data.event;

/** Posted when a payment screen finishes; the code tells the listeners which payment ended. */
public class ActivityPayFinishEventMessage {
    private final int eventCode;

    public ActivityPayFinishEventMessage(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }
}
