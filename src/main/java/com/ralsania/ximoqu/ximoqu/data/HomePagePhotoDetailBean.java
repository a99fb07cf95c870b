/*
 * Adds a photo list of MyHomePagePhotoBean to BaseBean; unlike the essay and video beans, it has
 * no user field.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class HomePagePhotoDetailBean extends BaseBean {
    private List<MyHomePagePhotoBean> photo;

    public List<MyHomePagePhotoBean> getPhoto() {
        return photo;
    }

    public void setPhoto(List<MyHomePagePhotoBean> photo) {
        this.photo = photo;
    }
}
