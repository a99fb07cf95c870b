/*
 * Extends BaseBean with one HomeworkHistoryDetailBean named homework, which is null until
 * setHomework is called.
 */
package com.ralsania.ximoqu.ximoqu.data;

public class CourseHomeWorkDetailStructure extends BaseBean{


    private HomeworkHistoryDetailBean homework;

    public HomeworkHistoryDetailBean getHomework() {
        return homework;
    }

    public void setHomework(HomeworkHistoryDetailBean homework) {
        this.homework = homework;
    }
}
