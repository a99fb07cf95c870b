/*
 * The top level of a reverse-geocoding answer: a status code and an AddressResult. result stays
 * null if the answer carried none, so check it before reading the place.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * Answer of the reverse-geocoding service: status 0 on success.
 */
public class GetAddressBean implements Serializable {
    private int status;
    private AddressResult result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AddressResult getResult() {
        return result;
    }

    public void setResult(AddressResult result) {
        this.result = result;
    }
}
