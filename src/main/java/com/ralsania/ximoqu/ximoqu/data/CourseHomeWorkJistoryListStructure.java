/*
 * Extends BaseBean with a list of HomeworkHistoryBean named homework; the getter returns the same
 * list object the setter stored.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class CourseHomeWorkJistoryListStructure extends BaseBean{

      private List<HomeworkHistoryBean> homework;

    public List<HomeworkHistoryBean> getHomework() {
        return homework;
    }

    public void setHomework(List<HomeworkHistoryBean> homework) {
        this.homework = homework;
    }
}
