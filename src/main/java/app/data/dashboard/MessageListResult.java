/*
 * Response body holding a list of messages plus a separate count.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import java.util.ArrayList;

public class MessageListResult extends BaseResponse {

    private ArrayList<MessageDetail> messageInfo;
    /**
     * Read from its own key rather than computed from messageInfo.size(), so the two values are
     * independent.
     */
    private int messageNum; // 消息数量

    public ArrayList<MessageDetail> getMessageInfo() {
        return messageInfo;
    }

    public int getMessageNum() {
        return messageNum;
    }
}
