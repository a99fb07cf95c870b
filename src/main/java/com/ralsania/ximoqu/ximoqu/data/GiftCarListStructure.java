/*
 * Extends BaseBean with a list of GiftShoppingCarBean and an int sopcartnum. The two are set
 * separately, so sopcartnum is not derived from the list size and can differ from it.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class GiftCarListStructure extends BaseBean{

    private List<GiftShoppingCarBean> sopcartdata;

    private int sopcartnum;

    public List<GiftShoppingCarBean> getSopcartdata() {
        return sopcartdata;
    }

    public void setSopcartdata(List<GiftShoppingCarBean> sopcartdata) {
        this.sopcartdata = sopcartdata;
    }

    public int getSopcartnum() {
        return sopcartnum;
    }

    public void setSopcartnum(int sopcartnum) {
        this.sopcartnum = sopcartnum;
    }
}
