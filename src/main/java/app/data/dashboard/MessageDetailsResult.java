/*
 * Response body that reads messageDetails as a list of MessageDetail entries, null if the key is
 * absent.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import java.util.ArrayList;

public class MessageDetailsResult extends BaseResponse {

    private ArrayList<MessageDetail> messageDetails; // 信息详细列表

    public ArrayList<MessageDetail> getMessageDetails() {
        return messageDetails;
    }
}
