package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * Weather data of a day.
 */
public class WeatherBean implements Serializable {
}
