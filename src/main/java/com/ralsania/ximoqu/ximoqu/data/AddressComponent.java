/*
 * Province, city and district names of a reverse-geocoded place, found inside AddressResult.
 * district is stored too, beside province and city. There are only getters and setters.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * Province and city of a reverse-geocoded place.
 */
public class AddressComponent implements Serializable {
    private String province;
    private String city;
    private String district;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
