package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

/**
 * Adds a list of HomeworkHistoryBean entries, named data, to what BaseBean carries.
 */
public class TeacherHomeworkHistoryStructure extends BaseBean {
    /**
     * Null until setData runs; the getter returns the stored list itself.
     */
    private List<HomeworkHistoryBean> data;

    public List<HomeworkHistoryBean> getData() {
        return data;
    }

    public void setData(List<HomeworkHistoryBean> data) {
        this.data = data;
    }
}
