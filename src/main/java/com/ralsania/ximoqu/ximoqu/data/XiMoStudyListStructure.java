/*
 * Extends BaseBean with a list of course audio or video items, held by reference under tmsData and
 * null until set.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

/**
 * One page of course audio/video.
 */
public class XiMoStudyListStructure extends BaseBean {
    private List<XiMoCourseBean> tmsData;

    public List<XiMoCourseBean> getTmsData() {
        return tmsData;
    }

    public void setTmsData(List<XiMoCourseBean> tmsData) {
        this.tmsData = tmsData;
    }
}
