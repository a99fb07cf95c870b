/*
 * BaseResponse extended raw, holding two SyllabusItem lists from the JSON keys info and dataInfo;
 * a missing key leaves its list null.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import java.util.ArrayList;

public class InfoListResponse2 extends BaseResponse {

    private ArrayList<SyllabusItem> info;

    private ArrayList<SyllabusItem> dataInfo;

    public ArrayList<SyllabusItem> getDataInfo() {
        return dataInfo;
    }

    public ArrayList<SyllabusItem> getInfo() {
        return info;
    }
}
