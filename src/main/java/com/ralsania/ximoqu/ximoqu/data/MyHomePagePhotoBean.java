/*
 * Pairs a post time string with that post's image list; both are stored as given by their setters
 * and returned unchanged, null until set.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

/**
 * A post's photos on a circle home page.
 */
public class MyHomePagePhotoBean implements Serializable {

    private String post_time;
    public void setPost_time(String post_time) { this.post_time = post_time; }
    private List<String> post_img;
    public void setPost_img(List<String> post_img) { this.post_img = post_img; }

    public String getPost_time() {
        return post_time;
    }

    public List<String> getPost_img() {
        return post_img;
    }
}
