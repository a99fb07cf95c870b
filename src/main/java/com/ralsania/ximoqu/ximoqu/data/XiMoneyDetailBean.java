package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * The user's coin account: avatar, balance and whether today's sign-in is done (1) or not (0).
 */
public class XiMoneyDetailBean implements Serializable {
    private String head_img;
    private int money;
    private int is_daka;

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getIs_daka() {
        return is_daka;
    }

    public void setIs_daka(int is_daka) {
        this.is_daka = is_daka;
    }
}
