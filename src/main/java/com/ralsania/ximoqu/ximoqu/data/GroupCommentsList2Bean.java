/*
 * Adds a data list of ChildeGroupCommentsBean to BaseBean; setData stores the reference given, and
 * getData hands the same one back.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class GroupCommentsList2Bean extends BaseBean {
    private List<ChildeGroupCommentsBean> data;

    public List<ChildeGroupCommentsBean> getData() {
        return data;
    }

    public void setData(List<ChildeGroupCommentsBean> data) {
        this.data = data;
    }

}
