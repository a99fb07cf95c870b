package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;
import java.util.List;

/**
 * A post's photos on a circle home page.
 */
public class MyHomePagePhotoBean implements Serializable {

    private String post_time;
    private List<String> post_img;

    public String getPost_time() {
        return post_time;
    }

    public List<String> getPost_img() {
        return post_img;
    }
}
