package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * User summary shown at the top of a circle home page.
 */
public class CircleUserBean implements Serializable {

    private String head_img;
    private String user_name;
    private int reg_time;
    private int care_num;
    private int fans_num;
    private int postcount;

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
