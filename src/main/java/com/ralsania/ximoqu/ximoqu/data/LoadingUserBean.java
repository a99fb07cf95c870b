/*
 * Each of its six fields has a getter and setter pair that stores and returns the value as given,
 * with no checks or conversions.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * The user a login answers with.
 */
public class LoadingUserBean implements Serializable {
    private int user_id;
    private String user_name;
    private String head_img;
    /**
     * Sex and type are stored as ints; the class assigns no meaning to their values.
     */
    private int user_sex;
    private int user_type;
    /**
     * Whole-number int; it holds values up to 2147483647 and reads 0 until set.
     */
    private int money;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(int user_sex) {
        this.user_sex = user_sex;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
