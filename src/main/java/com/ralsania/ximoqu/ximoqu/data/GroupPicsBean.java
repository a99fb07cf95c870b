/*
 * Holds one picture entry made of an int type, a picture string and a post_video_img string. Four
 * constructors fill none of them, picture alone, type and picture, or all three.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

public class GroupPicsBean implements Serializable {

    private int type;//图片宽高类型
    private String picture;//图片url
    private String post_video_img;

    public GroupPicsBean() {
    }

    public GroupPicsBean(String picture) {
        this.picture = picture;
    }

    /**
     * Fields a constructor skips keep Java defaults. For example, new GroupPicsBean(2, "a.jpg")
     * leaves post_video_img null, and new GroupPicsBean("a.jpg") also leaves type at 0.
     */
    public GroupPicsBean(int type, String picture) {
        this.type = type;
        this.picture = picture;
    }

    public GroupPicsBean(int type, String picture, String post_video_img) {
        this.type = type;
        this.picture = picture;
        this.post_video_img = post_video_img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPost_video_img() {
        return post_video_img;
    }

    public void setPost_video_img(String post_video_img) {
        this.post_video_img = post_video_img;
    }
}
