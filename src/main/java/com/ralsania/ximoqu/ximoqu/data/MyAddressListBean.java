package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

/**
 * The user's delivery addresses, the default one first.
 */
public class MyAddressListBean extends BaseBean {
    private List<AddressBean> address;

    public List<AddressBean> getAddress() {
        return address;
    }

    public void setAddress(List<AddressBean> address) {
        this.address = address;
    }
}
