/*
 * Serializable value pairing an integer weekday number with its display name for one weekday
 * choice, set and read through plain accessors.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A weekday choice.
 */
public class WeekBean implements Serializable {
    private int week;
    private String weekName;

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }
}
