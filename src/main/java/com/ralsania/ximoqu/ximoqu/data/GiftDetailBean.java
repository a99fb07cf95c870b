package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

/**
 * Gift details with its latest evaluation.
 */
public class GiftDetailBean implements Serializable {

    private int goods_type_id;
    private String goods_name;
    private List<String> goods_img;
    private String goods_xibi;
    private String goods_content_b;
    private String format_price_min;
    private String format_price_max;
    private String platform_price_min;
    private String platform_price_max;
    private int is_care;
    private int total;
    private String user_name;
    private String head_img;
    private String goods_evaluat_content;
    private List<String> goods_evaluat_img;

    public int getGoods_type_id() {
        return goods_type_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public List<String> getGoods_img() {
        return goods_img;
    }

    public String getGoods_xibi() {
        return goods_xibi;
    }

    public String getGoods_content_b() {
        return goods_content_b;
    }

    public String getFormat_price_min() {
        return format_price_min;
    }

    public String getFormat_price_max() {
        return format_price_max;
    }

    public String getPlatform_price_min() {
        return platform_price_min;
    }

    public String getPlatform_price_max() {
        return platform_price_max;
    }

    public int getIs_care() {
        return is_care;
    }

    public int getTotal() {
        return total;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getGoods_evaluat_content() {
        return goods_evaluat_content;
    }

    public List<String> getGoods_evaluat_img() {
        return goods_evaluat_img;
    }
}
