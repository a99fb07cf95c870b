/*
 * An entry for a user the current user follows: id, name, avatar URL, follow and fan counts, and
 * the int flags is_my, is_care and is_each_other. Most fields have a one-line setter next to the
 * declaration and a getter below. Only is_care has its setter with the getters.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A user the current user follows.
 */
public class CircleAttentionBean implements Serializable {

    private int user_id;
    public void setUser_id(int user_id) { this.user_id = user_id; }
    private String user_name;
    public void setUser_name(String user_name) { this.user_name = user_name; }
    private String head_img;
    public void setHead_img(String head_img) { this.head_img = head_img; }
    private int care_num;
    public void setCare_num(int care_num) { this.care_num = care_num; }
    private int fans_num;
    public void setFans_num(int fans_num) { this.fans_num = fans_num; }
    private int is_my;
    public void setIs_my(int is_my) { this.is_my = is_my; }
    /**
     * is_care is an int, not a boolean. getIs_care and setIs_care read and write it as it is, with
     * no range check.
     */
    private int is_care;
    private int is_each_other;
    public void setIs_each_other(int is_each_other) { this.is_each_other = is_each_other; }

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
