/*
 * Data for one gift's detail page. It holds the goods type id, name, image URLs, goods_xibi,
 * content text, two price ranges and an int follow flag, followed by total and one evaluation: the
 * reviewer's name and avatar, the text and its images. Each setter is written on one line next to
 * its field, and the getters follow below. Nothing is computed.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

/**
 * Gift details with its latest evaluation.
 */
public class GiftDetailBean implements Serializable {

    private int goods_type_id;
    public void setGoods_type_id(int goods_type_id) { this.goods_type_id = goods_type_id; }
    private String goods_name;
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    /**
     * goods_img stays null until it is set, and the getter returns this same list object instead
     * of a copy.
     */
    private List<String> goods_img;
    public void setGoods_img(List<String> goods_img) { this.goods_img = goods_img; }
    /**
     * goods_xibi is kept as a string, like the prices below.
     */
    private String goods_xibi;
    public void setGoods_xibi(String goods_xibi) { this.goods_xibi = goods_xibi; }
    private String goods_content_b;
    public void setGoods_content_b(String goods_content_b) { this.goods_content_b = goods_content_b; }
    /**
     * Both price ranges are strings, so comparing them as text puts "10" before "9". Parse them
     * before comparing or sorting.
     */
    private String format_price_min;
    public void setFormat_price_min(String format_price_min) { this.format_price_min = format_price_min; }
    private String format_price_max;
    public void setFormat_price_max(String format_price_max) { this.format_price_max = format_price_max; }
    private String platform_price_min;
    public void setPlatform_price_min(String platform_price_min) { this.platform_price_min = platform_price_min; }
    private String platform_price_max;
    public void setPlatform_price_max(String platform_price_max) { this.platform_price_max = platform_price_max; }
    /**
     * is_care is an int flag with no range check.
     */
    private int is_care;
    public void setIs_care(int is_care) { this.is_care = is_care; }
    /**
     * total is stored as given. It is not counted from goods_evaluat_img or any other list here.
     */
    private int total;
    public void setTotal(int total) { this.total = total; }
    /**
     * This field and the next three fields hold the one evaluation: the reviewer's name and
     * avatar, the text and the image list.
     */
    private String user_name;
    public void setUser_name(String user_name) { this.user_name = user_name; }
    private String head_img;
    public void setHead_img(String head_img) { this.head_img = head_img; }
    private String goods_evaluat_content;
    public void setGoods_evaluat_content(String goods_evaluat_content) { this.goods_evaluat_content = goods_evaluat_content; }
    /**
     * goods_evaluat_img stays null when unset, so check it before showing evaluation images.
     */
    private List<String> goods_evaluat_img;
    public void setGoods_evaluat_img(List<String> goods_evaluat_img) { this.goods_evaluat_img = goods_evaluat_img; }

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
