/*
 * Adds a post list of GroupDataBean to BaseBean, stored by reference and null until setPost runs.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class GroupDataStructureBean extends BaseBean {
    private List<GroupDataBean> post;

    public List<GroupDataBean> getPost() {
        return post;
    }

    public void setPost(List<GroupDataBean> post) {
        this.post = post;
    }
}
