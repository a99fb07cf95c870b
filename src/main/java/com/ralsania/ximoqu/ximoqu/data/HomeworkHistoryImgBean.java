/*
 * Holds a single image string with its homework_id and an is_review int, a one-image counterpart
 * to the image list in HomeworkHistoryDetailBean. homework_id is a String in both classes, so ids
 * pass between them without conversion.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class HomeworkHistoryImgBean implements Serializable {
    private int is_review;
    private String homework_img;
    private String homework_id;

    public int getIs_review() {
        return is_review;
    }

    public void setIs_review(int is_review) {
        this.is_review = is_review;
    }

    public String getHomework_img() {
        return homework_img;
    }

    public void setHomework_img(String homework_img) {
        this.homework_img = homework_img;
    }

    public String getHomework_id() {
        return homework_id;
    }

    public void setHomework_id(String homework_id) {
        this.homework_id = homework_id;
    }
}
