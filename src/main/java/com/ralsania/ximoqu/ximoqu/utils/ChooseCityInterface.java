package com.ralsania.ximoqu.ximoqu.utils;

/** Gets the region picked in ChooseCityUtil's dialog: province, city and area. */
public interface ChooseCityInterface {
    void sure(String[] newCityArray);
}
