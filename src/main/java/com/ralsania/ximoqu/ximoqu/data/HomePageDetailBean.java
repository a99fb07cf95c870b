package com.ralsania.ximoqu.ximoqu.data;

/**
 * Adds a CircleUserBean user, an int is_care and an int homePage to BaseBean. The ints start at 0
 * and the user at null until their setters run.
 */
public class HomePageDetailBean extends BaseBean {
    private CircleUserBean user;//用户个人信息
    private int is_care;    //是否关注
    private int homePage;

    public int getHomePage() {
        return homePage;
    }

    public void setHomePage(int homePage) {
        this.homePage = homePage;
    }

    public int getIs_care() {
        return is_care;
    }

    public void setIs_care(int is_care) {
        this.is_care = is_care;
    }

    public CircleUserBean getUser() {
        return user;
    }

    public void setUser(CircleUserBean user) {
        this.user = user;
    }
}
