/*
 * One reverse-geocoded place inside GetAddressBean: the full formatted address text and its parts
 * as an AddressComponent. addressComponent stays null until it is set.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A reverse-geocoded place.
 */
public class AddressResult implements Serializable {
    private String formatted_address;
    private AddressComponent addressComponent;

    public String getFormatted_address() {
        return formatted_address;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    public AddressComponent getAddressComponent() {
        return addressComponent;
    }

    public void setAddressComponent(AddressComponent addressComponent) {
        this.addressComponent = addressComponent;
    }
}
