/*
 * One course evaluation: reviewer name and avatar, the text, a float level and the isTitle flag.
 * Setters sit next to the fields and getters sit below them.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A course evaluation.
 */
public class EvaluatBean implements Serializable {

    private String user_name;
    public void setUser_name(String user_name) { this.user_name = user_name; }
    private String head_img;
    public void setHead_img(String head_img) { this.head_img = head_img; }
    private String evaluat_content;
    public void setEvaluat_content(String evaluat_content) { this.evaluat_content = evaluat_content; }
    private float evaluat_level;
    public void setEvaluat_level(float evaluat_level) { this.evaluat_level = evaluat_level; }
    /**
     * Two setters write this field: setIsTitle and setTitle. isTitle() reads it, and it is false
     * until one of them is called.
     */
    private boolean isTitle;
    public void setIsTitle(boolean isTitle) { this.isTitle = isTitle; }

    public String getUser_name() {
        return user_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getEvaluat_content() {
        return evaluat_content;
    }

    public float getEvaluat_level() {
        return evaluat_level;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }
}
