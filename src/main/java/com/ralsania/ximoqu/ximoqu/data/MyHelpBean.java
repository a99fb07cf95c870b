/*
 * Holds a question title, its answer text and a boolean show flag, built either empty or with
 * title and content.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A help question with its answer, and whether the answer is shown.
 */
public class MyHelpBean implements Serializable {
    private String title;
    private String content;
    private boolean show;

    public MyHelpBean() {
    }

    /**
     * Sets only title and content; show starts false, so the answer begins hidden until
     * setShow(true) is called.
     */
    public MyHelpBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
