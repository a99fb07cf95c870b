package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * The signed-in user's profile.
 */
public class MyMessageBean implements Serializable {

    private String user_name;
    private String head_img;
    private int reg_time;
    private int money;
    private int user_type;
    private int user_sex;

    public String getUser_name() {
        return user_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getReg_time() {
        return reg_time;
    }

    public int getMoney() {
        return money;
    }

    public int getUser_type() {
        return user_type;
    }

    public int getUser_sex() {
        return user_sex;
    }
}
