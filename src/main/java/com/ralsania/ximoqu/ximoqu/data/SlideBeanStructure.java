/*
 * Holds a list of GiftSlideBean items, as slide, on top of BaseBean.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class SlideBeanStructure extends BaseBean {

    /**
     * Null until setSlide runs.
     */
    private List<GiftSlideBean> slide;

    public List<GiftSlideBean> getSlide() {
        return slide;
    }

    public void setSlide(List<GiftSlideBean> slide) {
        this.slide = slide;
    }
}
