/*
 * A delivery address of the user as the server sends it: id, recipient name and phone, address,
 * detailed address and a default flag. It has only getters and setters over fields named like the
 * server's keys, and it is Serializable so screens can pass it to each other.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A delivery address of the user.
 */
public class AddressBean implements Serializable {
    private int address_id;
    private String address_name;
    private String address_phone;
    private String address;
    private String detailed_address;
    /**
     * is_default is an int from the server, not a boolean. No value is given a meaning here, and
     * unset it is 0.
     */
    private int is_default;

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public String getAddress_phone() {
        return address_phone;
    }

    public void setAddress_phone(String address_phone) {
        this.address_phone = address_phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetailed_address() {
        return detailed_address;
    }

    public void setDetailed_address(String detailed_address) {
        this.detailed_address = detailed_address;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
