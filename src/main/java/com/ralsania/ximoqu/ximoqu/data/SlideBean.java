/*
 * Holds a single slide image string with a getter and setter that store and return it as given.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A banner slide.
 */
public class SlideBean implements Serializable {

    private String slide_img;

    public String getSlide_img() {
        return slide_img;
    }

    public void setSlide_img(String slide_img) {
        this.slide_img = slide_img;
    }
}
