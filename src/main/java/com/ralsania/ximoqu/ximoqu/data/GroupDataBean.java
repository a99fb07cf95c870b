/*
 * Stores one post: its id, author, text, image list, optional video and cover, time, three
 * counters and two int flags. Counters and flags have setters beside their getters, so their
 * values can be changed in place, for example post_praise from 4 to 5; the class itself never
 * updates one field when another changes.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

/**
 * A circle post with its author and counters.
 */
public class GroupDataBean implements Serializable {

    private int post_id;
    public void setPost_id(int post_id) { this.post_id = post_id; }
    private int user_id;
    public void setUser_id(int user_id) { this.user_id = user_id; }
    private String user_name;
    public void setUser_name(String user_name) { this.user_name = user_name; }
    private String head_img;
    public void setHead_img(String head_img) { this.head_img = head_img; }
    /**
     * Int flag with a setter but no range check; reads 0 until set.
     */
    private int is_care;
    private String post_content;
    public void setPost_content(String post_content) { this.post_content = post_content; }
    /**
     * Image list kept as given; null until set, and shared with whoever passed it in.
     */
    private List<String> post_img;
    public void setPost_img(List<String> post_img) { this.post_img = post_img; }
    /**
     * Video and its cover image are separate strings with no check that they are set together.
     */
    private String post_video;
    public void setPost_video(String post_video) { this.post_video = post_video; }
    private String post_video_img;
    public void setPost_video_img(String post_video_img) { this.post_video_img = post_video_img; }
    private String post_time;
    public void setPost_time(String post_time) { this.post_time = post_time; }
    /**
     * Each counter is a plain int that stores whatever its setter is given.
     */
    private int post_comments;
    private int post_praise;
    private int post_forwarding;
    /**
     * Int flag kept apart from post_praise; changing one never changes the other.
     */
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
