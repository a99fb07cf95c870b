/*
 * Extends BaseResponse over a CampusFeeItem list and adds a single CampusFeeItem read from the
 * separate mydata key.
 */
package app.data.dashboard;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import app.network.config.BaseResponse;

public class CampusFeeResponse extends BaseResponse<ArrayList<CampusFeeItem>> {

    @SerializedName("mydata")
    private CampusFeeItem myData;

    public CampusFeeItem getMyData() {
        return myData;
    }

}
