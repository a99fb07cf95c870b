/*
 * Response body whose addressInfo list is read from the JSON key of the same name; the list is
 * null when that key is absent.
 */
package app.data.dashboard;

import app.network.config.BaseResponse;
import java.util.ArrayList;

/**
 * 作品收货地址列表接口 returns数据对象
 */
public class AddressListResult extends BaseResponse {

    private ArrayList<AddressItem> addressInfo;

    public ArrayList<AddressItem> getAddressInfo() {
        return addressInfo;
    }
}
