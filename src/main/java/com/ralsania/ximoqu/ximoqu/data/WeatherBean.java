/*
 * Serializable value of one day's weather: date, weekday, weather text, temperature and city, all
 * kept as strings exactly as set, with a getter and a setter for each.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * Weather data of a day: date, weekday, weather text and temperature range.
 */
public class WeatherBean implements Serializable {
    private String date;
    private String week;
    private String weather;
    /**
     * Temperature is a single string, so a range is stored as text, not as two numbers.
     */
    private String temperature;
    /**
     * City name carried beside the day's data; nothing here ties it to the other fields.
     */
    private String city;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
