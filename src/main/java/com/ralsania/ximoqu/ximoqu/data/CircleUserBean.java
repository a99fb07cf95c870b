/*
 * Summary shown at the head of a circle home page: avatar URL, name, registration time, follow and
 * fan counts, and the post count. Every int field is 0 until its setter is called.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * User summary shown at the top of a circle home page.
 */
public class CircleUserBean implements Serializable {

    private String head_img;
    public void setHead_img(String head_img) { this.head_img = head_img; }
    private String user_name;
    public void setUser_name(String user_name) { this.user_name = user_name; }
    /**
     * reg_time is kept as a raw int with no conversion or unit handling here.
     */
    private int reg_time;
    public void setReg_time(int reg_time) { this.reg_time = reg_time; }
    private int care_num;
    public void setCare_num(int care_num) { this.care_num = care_num; }
    private int fans_num;
    public void setFans_num(int fans_num) { this.fans_num = fans_num; }
    private int postcount;
    public void setPostcount(int postcount) { this.postcount = postcount; }

    public String getHead_img() {
        return head_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getReg_time() {
        return reg_time;
    }

    public int getCare_num() {
        return care_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getPostcount() {
        return postcount;
    }
}
