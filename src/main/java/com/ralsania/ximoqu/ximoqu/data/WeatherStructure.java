package com.ralsania.ximoqu.ximoqu.data;

/**
 * Carries one WeatherBean, named dateWeather, on top of BaseBean.
 */
public class WeatherStructure extends BaseBean {

    /**
     * Null until setDateWeather is called.
     */
    private WeatherBean dateWeather;

    public WeatherBean getDateWeather() {
        return dateWeather;
    }

    public void setDateWeather(WeatherBean dateWeather) {
        this.dateWeather = dateWeather;
    }
}
