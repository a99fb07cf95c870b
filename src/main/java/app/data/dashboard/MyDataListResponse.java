/*
 * Extends BaseResponse over a CostItem list and adds a single CostItem read from the separate
 * mydata key.
 */
package app.data.dashboard;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import app.network.config.BaseResponse;

public class MyDataListResponse extends BaseResponse<ArrayList<CostItem>> {

    @SerializedName("mydata")
    private CostItem myData;

    public CostItem getMyData() {
        return myData;
    }

}
