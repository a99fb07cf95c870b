package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

/**
 * A gift evaluation.
 */
public class GiftEvaluateBean implements Serializable {

    private String user_name;
    private String head_img;
    private String goods_evaluat_time;
    private float goods_evaluat_type;
    private List<String> goods_evaluat_img;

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

    public List<String> getGoods_evaluat_img() {
        return goods_evaluat_img;
    }
}
