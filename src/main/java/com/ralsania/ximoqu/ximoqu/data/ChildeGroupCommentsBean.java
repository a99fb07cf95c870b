/*
 * A reply under a circle-post comment. It holds the reply id, the author's id and name, user_pid
 * with comments_pidname, and the text. isFalseData is an extra boolean kept beside the server
 * fields.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * A reply to a comment on a circle post.
 */
public class ChildeGroupCommentsBean implements Serializable {

    private int comments_id;
    private int user_id;
    private String user_name;
    private int user_pid;
    private String comments_pidname;
    private String comments_content;
    /**
     * Two setters write this field: setIsFalseData and setFalseData. Either one can be used, and
     * isFalseData() reads the value back. Unset, it is false.
     */
    private boolean isFalseData;
    public void setIsFalseData(boolean isFalseData) { this.isFalseData = isFalseData; }

    public int getComments_id() {
        return comments_id;
    }

    public void setComments_id(int comments_id) {
        this.comments_id = comments_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getUser_pid() {
        return user_pid;
    }

    public void setUser_pid(int user_pid) {
        this.user_pid = user_pid;
    }

    public String getComments_pidname() {
        return comments_pidname;
    }

    public void setComments_pidname(String comments_pidname) {
        this.comments_pidname = comments_pidname;
    }

    public String getComments_content() {
        return comments_content;
    }

    public void setComments_content(String comments_content) {
        this.comments_content = comments_content;
    }

    public boolean isFalseData() {
        return isFalseData;
    }

    public void setFalseData(boolean falseData) {
        isFalseData = falseData;
    }
}
