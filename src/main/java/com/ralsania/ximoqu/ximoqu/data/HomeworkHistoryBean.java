/*
 * Pairs a time string with the list of HomeworkHistoryImgBean entries under it; both are stored as
 * given and returned unchanged, null until set.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

/**
 * A day of homework history with its images.
 */
public class HomeworkHistoryBean implements Serializable {

    private String time;
    public void setTime(String time) { this.time = time; }
    private List<HomeworkHistoryImgBean> data;
    public void setData(List<HomeworkHistoryImgBean> data) { this.data = data; }

    public String getTime() {
        return time;
    }

    public List<HomeworkHistoryImgBean> getData() {
        return data;
    }
}
