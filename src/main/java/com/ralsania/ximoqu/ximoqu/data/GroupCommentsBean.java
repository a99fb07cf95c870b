/*
 * Holds one comment with its author, praise count, a praise flag and a nested list of child
 * comments plus their count and page number. Every member only stores or returns a field; the two
 * boolean setters write the same field, so whichever runs last wins.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

/**
 * A first-level comment on a circle post.
 */
public class GroupCommentsBean implements Serializable {

    private int comments_id;
    private int user_id;
    private String user_name;
    private String head_img;
    private String comments_content;
    private String comments_time;
    private int comments_praise;
    /**
     * Kept as an int flag; the bean does not restrict it to 0 or 1.
     */
    private int is_praise;
    /**
     * Child comments held as the caller's own list; null until set, and not kept in step with
     * level23_num or level23page by this class.
     */
    private List<ChildeGroupCommentsBean> level23;
    private int level23_num;
    /**
     * Separate int with no link to the list's size; setting it changes nothing else.
     */
    private int level23page;
    /**
     * Named with an is prefix, so its plain accessors are isFalseData and setFalseData;
     * setIsFalseData on the next line writes this same field.
     */
    private boolean isFalseData;
    public void setIsFalseData(boolean isFalseData) { this.isFalseData = isFalseData; }

    public int getComments_id() {
        return comments_id;
    }

    public void setComments_id(int comments_id) {
        this.comments_id = comments_id;
    }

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

    public String getComments_content() {
        return comments_content;
    }

    public void setComments_content(String comments_content) {
        this.comments_content = comments_content;
    }

    public String getComments_time() {
        return comments_time;
    }

    public void setComments_time(String comments_time) {
        this.comments_time = comments_time;
    }

    public int getComments_praise() {
        return comments_praise;
    }

    public void setComments_praise(int comments_praise) {
        this.comments_praise = comments_praise;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public List<ChildeGroupCommentsBean> getLevel23() {
        return level23;
    }

    public void setLevel23(List<ChildeGroupCommentsBean> level23) {
        this.level23 = level23;
    }

    public int getLevel23_num() {
        return level23_num;
    }

    public void setLevel23_num(int level23_num) {
        this.level23_num = level23_num;
    }

    public int getLevel23page() {
        return level23page;
    }

    public void setLevel23page(int level23page) {
        this.level23page = level23page;
    }

    public boolean isFalseData() {
        return isFalseData;
    }

    public void setFalseData(boolean falseData) {
        isFalseData = falseData;
    }
}
