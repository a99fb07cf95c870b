/*
 * Holds one evaluation as plain fields, each with a setter that stores the value and a getter that
 * returns it unchanged; nothing is checked or converted.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

/**
 * A gift evaluation.
 */
public class GiftEvaluateBean implements Serializable {

    private String user_name;
    public void setUser_name(String user_name) { this.user_name = user_name; }
    private String head_img;
    public void setHead_img(String head_img) { this.head_img = head_img; }
    private String goods_evaluat_time;
    public void setGoods_evaluat_time(String goods_evaluat_time) { this.goods_evaluat_time = goods_evaluat_time; }
    /**
     * A float, so it reads 0.0f until its setter runs; fractional values such as 3.5f are kept as
     * given.
     */
    private float goods_evaluat_type;
    public void setGoods_evaluat_type(float goods_evaluat_type) { this.goods_evaluat_type = goods_evaluat_type; }
    private List<String> goods_evaluat_img;
    public void setGoods_evaluat_img(List<String> goods_evaluat_img) { this.goods_evaluat_img = goods_evaluat_img; }
    private String goods_evaluat_content;
    public void setGoods_evaluat_content(String goods_evaluat_content) { this.goods_evaluat_content = goods_evaluat_content; }

    public String getUser_name() {
        return user_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getGoods_evaluat_time() {
        return goods_evaluat_time;
    }

    public float getGoods_evaluat_type() {
        return goods_evaluat_type;
    }

    /**
     * Returns the same list object passed to the setter, or null if none was set, so changes made
     * through it show in this bean.
     */
    public List<String> getGoods_evaluat_img() {
        return goods_evaluat_img;
    }

    public String getGoods_evaluat_content() {
        return goods_evaluat_content;
    }
}
