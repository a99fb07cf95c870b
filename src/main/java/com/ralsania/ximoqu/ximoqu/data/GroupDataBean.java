package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

/**
 * A circle post with its author and counters.
 */
public class GroupDataBean implements Serializable {

    private int post_id;
    private int user_id;
    private String user_name;
    private String head_img;
    private int is_care;
    private String post_content;
    private List<String> post_img;
    private String post_video;
    private String post_video_img;
    private String post_time;
    private int post_comments;
    private int post_praise;
    private int post_forwarding;
    private int is_praise;

    public int getPost_id() {
        return post_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getIs_care() {
        return is_care;
    }

    public void setIs_care(int is_care) {
        this.is_care = is_care;
    }

    public String getPost_content() {
        return post_content;
    }

    public List<String> getPost_img() {
        return post_img;
    }

    public String getPost_video() {
        return post_video;
    }

    public String getPost_video_img() {
        return post_video_img;
    }

    public String getPost_time() {
        return post_time;
    }

    public int getPost_comments() {
        return post_comments;
    }

    public void setPost_comments(int post_comments) {
        this.post_comments = post_comments;
    }

    public int getPost_praise() {
        return post_praise;
    }

    public void setPost_praise(int post_praise) {
        this.post_praise = post_praise;
    }

    public int getPost_forwarding() {
        return post_forwarding;
    }

    public void setPost_forwarding(int post_forwarding) {
        this.post_forwarding = post_forwarding;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }
}
