/*
 * Holds one post message: post and comment ids, sender and recipient ids with their text, a time
 * string, a name and an image string, and a selection flag, all as plain getter and setter pairs.
 * These fields match the post-message fields of MessageNewBean by name and type, so values copy
 * across one by one without conversion.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so the JVM derives the version from the
 * fields, and changing them breaks old serialized copies. Every field is written, isSelect
 * included, since none is transient.
 */
public class GroupMessageBean implements Serializable {
    private int postM_id;
    private int post_id;
    private int user_id;
    private String user_id_content;
    /**
     * Kept as a string, so no parsing or time-zone handling happens here; callers must format or
     * parse it themselves.
     */
    private String postM_time;
    private int recipient_id;
    private String recipient_id_content;

    private int comments_id;
    private int is_du;//是否已读(0-未读1-已读)
    private String user_name;
    private String head_img;

    /**
     * Not transient, so its state survives serialization; it starts false.
     */
    private boolean isSelect;//标记是否选中

    public int getPostM_id() {
        return postM_id;
    }

    public void setPostM_id(int postM_id) {
        this.postM_id = postM_id;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_id_content() {
        return user_id_content;
    }

    public void setUser_id_content(String user_id_content) {
        this.user_id_content = user_id_content;
    }

    public String getPostM_time() {
        return postM_time;
    }

    public void setPostM_time(String postM_time) {
        this.postM_time = postM_time;
    }

    public int getRecipient_id() {
        return recipient_id;
    }

    public void setRecipient_id(int recipient_id) {
        this.recipient_id = recipient_id;
    }

    public String getRecipient_id_content() {
        return recipient_id_content;
    }

    public void setRecipient_id_content(String recipient_id_content) {
        this.recipient_id_content = recipient_id_content;
    }

    public int getComments_id() {
        return comments_id;
    }

    public void setComments_id(int comments_id) {
        this.comments_id = comments_id;
    }

    public int getIs_du() {
        return is_du;
    }

    public void setIs_du(int is_du) {
        this.is_du = is_du;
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

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Paired with isSelect(), this follows the bean pattern, so the property name seen by
     * bean-style tools is select.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
