/*
 * Pairs a CircleUserBean user with an article list of MyHomePageBean on top of BaseBean; both are
 * stored by reference and are null until set.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class HomePageEssayDetailBean extends BaseBean {
    private CircleUserBean user;
    private List<MyHomePageBean> article;

    public CircleUserBean getUser() {
        return user;
    }

    public void setUser(CircleUserBean user) {
        this.user = user;
    }

    public List<MyHomePageBean> getArticle() {
        return article;
    }

    public void setArticle(List<MyHomePageBean> article) {
        this.article = article;
    }
}
