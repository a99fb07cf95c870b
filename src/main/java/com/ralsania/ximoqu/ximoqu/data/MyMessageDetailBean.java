/*
 * Carries one MyMessageBean, named user, on top of BaseBean.
 */
package com.ralsania.ximoqu.ximoqu.data;

public class MyMessageDetailBean extends BaseBean {

    /**
     * Null unless setUser has run.
     */
    private MyMessageBean user;

    public MyMessageBean getUser() {
        return user;
    }

    public void setUser(MyMessageBean user) {
        this.user = user;
    }
}
