/*
 * Serializable pair of a cover image string and a textbook name, built either empty and filled
 * through setters or in one step by the two-argument constructor.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A textbook to pick: cover image and name.
 */
public class TextBookListBean implements Serializable {
    private String img;
    private String name;

    /**
     * The no-argument constructor leaves both fields null.
     */
    public TextBookListBean() {
    }

    public TextBookListBean(String img, String name) {
        this.img = img;
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
