/*
 * Extends BaseBean with formatdata, a list of GiftGuiGeBean that the getter returns by the same
 * reference it was set with.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class GiftDetailGuiGeStructure extends BaseBean{

    private List<GiftGuiGeBean> formatdata;

    public List<GiftGuiGeBean> getFormatdata() {
        return formatdata;
    }

    public void setFormatdata(List<GiftGuiGeBean> formatdata) {
        this.formatdata = formatdata;
    }


}
