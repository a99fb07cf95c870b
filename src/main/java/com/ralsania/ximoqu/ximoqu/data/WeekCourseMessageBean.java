/*
 * Serializable holder for a weekName string, a time string and an int isLeve.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class WeekCourseMessageBean implements Serializable {

    private String weekName;
    private String time;
    /**
     * isLeve is an int defaulting to 0, and its setter accepts any value; its accessors come first
     * in the class, which has no effect on behaviour.
     */
    private int isLeve;

    public int getIsLeve() {
        return isLeve;
    }

    public void setIsLeve(int isLeve) {
        this.isLeve = isLeve;
    }

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
