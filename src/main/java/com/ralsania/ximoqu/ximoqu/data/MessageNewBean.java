/*
 * Holds three kinds of message entry in one flat type: post fields with user and recipient data,
 * officM fields, and systemM fields, plus messageType, is_del and a selection flag. Nothing in the
 * class ties messageType to which group is filled, so a reader must already know the kind. Unset
 * ints read 0 and unset strings read null. The post-message fields repeat GroupMessageBean's by
 * name and type, so values copy across one by one without conversion.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from all these fields,
 * and adding or removing any field breaks reading earlier serialized copies. isSelect is not
 * transient, so it is written too.
 */
public class MessageNewBean implements Serializable {
    /**
     * Only stored and returned; the class never reads it itself, so changing it clears or checks
     * no other field.
     */
    private int messageType; //消息类型（自定义类型）

    private int postM_id; //动态消息id
    private int post_id; //动态id
    private int user_id;//发动者id
    private String user_id_content; //发动者昵称
    private String postM_time; //动态消息时间

    private int recipient_id; //接收者id
    private String recipient_id_content; //接收者昵称
    private int comments_id;//评论id
    private int is_du;//是否已读(0-未读1-已读)

    private String user_name;//头像url旁的文字
    private String head_img;//头像url

    /**
     * Official-message fields share no storage with the post fields, so filling one group leaves
     * the other at its defaults.
     */
    private int officM_id;//官方消息id
    private String officM_head_img;//官方消息头像url
    private String officM_name;//官方消息标题旁的文字
    private String officM_time;//官方消息时间
    private String officM_title;//官方消息通知标题
    private String officM_img;//官方消息封面url

    private int systemM_id;//系统消息id
    private String systemM_content;//系统消息内容
    /**
     * Carries no comment of its own and, like the rest, starts at 0 until set.
     */
    private int is_del;
    private String systemM_time;//系统消息时间

    private boolean isSelect;//标记是否选中

    /**
     * The accessors do nothing beyond storing and returning, and none depends on another field.
     * They can therefore be called in any order, including on a fresh instance.
     */
    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    /**
     * Paired with setSelect, so bean-style tools see a property named select.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getIs_du() {
        return is_du;
    }

    public void setIs_du(int is_du) {
        this.is_du = is_du;
    }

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

    public int getOfficM_id() {
        return officM_id;
    }

    public void setOfficM_id(int officM_id) {
        this.officM_id = officM_id;
    }

    public String getOfficM_head_img() {
        return officM_head_img;
    }

    public void setOfficM_head_img(String officM_head_img) {
        this.officM_head_img = officM_head_img;
    }

    public String getOfficM_name() {
        return officM_name;
    }

    public void setOfficM_name(String officM_name) {
        this.officM_name = officM_name;
    }

    public String getOfficM_time() {
        return officM_time;
    }

    public void setOfficM_time(String officM_time) {
        this.officM_time = officM_time;
    }

    public String getOfficM_title() {
        return officM_title;
    }

    public void setOfficM_title(String officM_title) {
        this.officM_title = officM_title;
    }

    public String getOfficM_img() {
        return officM_img;
    }

    public void setOfficM_img(String officM_img) {
        this.officM_img = officM_img;
    }

    public int getSystemM_id() {
        return systemM_id;
    }

    public void setSystemM_id(int systemM_id) {
        this.systemM_id = systemM_id;
    }

    public String getSystemM_content() {
        return systemM_content;
    }

    public void setSystemM_content(String systemM_content) {
        this.systemM_content = systemM_content;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public String getSystemM_time() {
        return systemM_time;
    }

    public void setSystemM_time(String systemM_time) {
        this.systemM_time = systemM_time;
    }
}
