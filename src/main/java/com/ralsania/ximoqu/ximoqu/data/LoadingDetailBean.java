package com.ralsania.ximoqu.ximoqu.data;

/**
 * Answer to a login or registration: the user.
 */
public class LoadingDetailBean extends BaseBean {
    private LoadingUserBean user;

    public LoadingUserBean getUser() {
        return user;
    }

    public void setUser(LoadingUserBean user) {
        this.user = user;
    }
}
