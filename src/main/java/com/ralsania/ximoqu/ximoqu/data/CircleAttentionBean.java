package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A user the current user follows.
 */
public class CircleAttentionBean implements Serializable {

    private int user_id;
    private String user_name;
    private String head_img;
    private int care_num;
    private int fans_num;
    private int is_my;
    private int is_care;
    private int is_each_other;

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getCare_num() {
        return care_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getIs_my() {
        return is_my;
    }

    public int getIs_care() {
        return is_care;
    }

    public void setIs_care(int is_care) {
        this.is_care = is_care;
    }

    public int getIs_each_other() {
        return is_each_other;
    }
}
