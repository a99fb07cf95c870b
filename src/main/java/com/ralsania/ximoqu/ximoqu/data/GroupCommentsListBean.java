/*
 * Pairs an int comments_id_num with a data list of GroupCommentsBean on top of BaseBean. The int
 * starts at 0 and the list at null, and neither setter checks its input.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class GroupCommentsListBean extends BaseBean {
    private int comments_id_num;
    private List<GroupCommentsBean> data;

    public int getComments_id_num() {
        return comments_id_num;
    }

    public void setComments_id_num(int comments_id_num) {
        this.comments_id_num = comments_id_num;
    }

    public List<GroupCommentsBean> getData() {
        return data;
    }

    public void setData(List<GroupCommentsBean> data) {
        this.data = data;
    }
}
