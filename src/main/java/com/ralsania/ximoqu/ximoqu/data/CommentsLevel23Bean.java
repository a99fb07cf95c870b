/*
 * Extends BaseBean with one int, comments_id, behind a getter and setter; it reads 0 when never
 * set.
 */
package com.ralsania.ximoqu.ximoqu.data;

public class CommentsLevel23Bean extends BaseBean{


    private int comments_id;

    public int getComments_id() {
        return comments_id;
    }

    public void setComments_id(int comments_id) {
        this.comments_id = comments_id;
    }
}
