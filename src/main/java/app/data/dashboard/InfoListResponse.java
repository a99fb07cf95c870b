/*
 * Extends BaseResponse with the info key holding a list of Announcement entries.
 */
package app.data.dashboard;

import java.util.ArrayList;

import app.network.config.BaseResponse;

public class InfoListResponse extends BaseResponse {

    private ArrayList<Announcement> info;

    public ArrayList<Announcement> getInfo() {
        return info;
    }

}
