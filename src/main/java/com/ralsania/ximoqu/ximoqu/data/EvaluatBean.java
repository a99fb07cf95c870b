package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A course evaluation.
 */
public class EvaluatBean implements Serializable {

    private String user_name;
    private String head_img;
    private String evaluat_content;
    private float evaluat_level;
    private boolean isTitle;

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
