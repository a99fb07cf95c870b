/*
 * Holds one post's id, text, images, optional video with cover, time, three counters, a praise
 * flag and a delete mark. Every member stores or returns a field as given; nothing keeps the
 * counters, the flag and the mark consistent with one another.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

/**
 * A post on a circle home page.
 */
public class MyHomePageBean implements Serializable {

    private int post_id;
    public void setPost_id(int post_id) { this.post_id = post_id; }
    private String post_content;
    public void setPost_content(String post_content) { this.post_content = post_content; }
    /**
     * List stored as passed in, null until set.
     */
    private List<String> post_img;
    public void setPost_img(List<String> post_img) { this.post_img = post_img; }
    private String post_video;
    public void setPost_video(String post_video) { this.post_video = post_video; }
    private String post_video_img;
    public void setPost_video_img(String post_video_img) { this.post_video_img = post_video_img; }
    private String post_time;
    public void setPost_time(String post_time) { this.post_time = post_time; }
    private int post_comments;
    public void setPost_comments(int post_comments) { this.post_comments = post_comments; }
    /**
     * Int counter stored as given, so a change such as 7 to 8 must be written through
     * setPost_praise.
     */
    private int post_praise;
    private int post_forwarding;
    public void setPost_forwarding(int post_forwarding) { this.post_forwarding = post_forwarding; }
    /**
     * Int flag that reads 0 until set; setIs_praise does not touch post_praise.
     */
    private int is_praise;
    /**
     * Boolean mark, false until set; setIsDelete and setDelete both write this field.
     */
    private boolean isDelete;
    public void setIsDelete(boolean isDelete) { this.isDelete = isDelete; }

    public int getPost_id() {
        return post_id;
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

    public int getPost_praise() {
        return post_praise;
    }

    public void setPost_praise(int post_praise) {
        this.post_praise = post_praise;
    }

    public int getPost_forwarding() {
        return post_forwarding;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    /**
     * Named with the is prefix, so the getter for isDelete is isDelete() rather than
     * getIsDelete().
     */
    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}
