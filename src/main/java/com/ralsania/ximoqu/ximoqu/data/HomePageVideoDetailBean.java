/*
 * Pairs a CircleUserBean user with a video list of MyHomePageVideoBean on top of BaseBean, in the
 * same shape as the essay bean; both fields are null until set.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class HomePageVideoDetailBean extends BaseBean {
    private CircleUserBean user;

    private List<MyHomePageVideoBean> video;

    public CircleUserBean getUser() {
        return user;
    }

    public void setUser(CircleUserBean user) {
        this.user = user;
    }

    public List<MyHomePageVideoBean> getVideo() {
        return video;
    }

    public void setVideo(List<MyHomePageVideoBean> video) {
        this.video = video;
    }
}
