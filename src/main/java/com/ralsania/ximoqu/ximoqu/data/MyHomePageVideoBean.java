/*
 * Serializable holder for three strings, post_time, post_video and post_video_img, each read and
 * written through its own getter and setter.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class MyHomePageVideoBean implements Serializable {

    /**
     * All three fields start as null and are stored exactly as given; nothing here parses the time
     * or checks the values.
     */
    private String post_time;
    private String post_video;
    private String post_video_img;

    public String getPost_time() {
        return post_time;
    }

    public void setPost_time(String post_time) {
        this.post_time = post_time;
    }

    public String getPost_video() {
        return post_video;
    }

    public void setPost_video(String post_video) {
        this.post_video = post_video;
    }

    public String getPost_video_img() {
        return post_video_img;
    }

    public void setPost_video_img(String post_video_img) {
        this.post_video_img = post_video_img;
    }
}
