/*
 * Stores the profile's name, avatar, registration time, money, type and sex as plain fields; each
 * setter stores its value and each getter returns it, with no checks.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * The signed-in user's profile.
 */
public class MyMessageBean implements Serializable {

    private String user_name;
    public void setUser_name(String user_name) { this.user_name = user_name; }
    private String head_img;
    public void setHead_img(String head_img) { this.head_img = head_img; }
    /**
     * Registration time kept as an int, not a string like the post times in the other beans; it
     * reads 0 until set.
     */
    private int reg_time;
    public void setReg_time(int reg_time) { this.reg_time = reg_time; }
    private int money;
    public void setMoney(int money) { this.money = money; }
    private int user_type;
    public void setUser_type(int user_type) { this.user_type = user_type; }
    /**
     * Sex and type are plain ints whose values this class does not interpret.
     */
    private int user_sex;
    public void setUser_sex(int user_sex) { this.user_sex = user_sex; }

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
