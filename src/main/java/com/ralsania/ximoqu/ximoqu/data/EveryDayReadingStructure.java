/*
 * Extends BaseBean with everydaydata, a list of EveryDayReadingBean that is null until set and
 * passed in and out by the same reference.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class EveryDayReadingStructure extends BaseBean {

    private List<EveryDayReadingBean> everydaydata;

    public List<EveryDayReadingBean> getEverydaydata() {
        return everydaydata;
    }

    public void setEverydaydata(List<EveryDayReadingBean> everydaydata) {
        this.everydaydata = everydaydata;
    }
}
