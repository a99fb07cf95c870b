/*
 * Extends BaseBean with a list of ConversionBean entries; the getter returns the stored list
 * itself, not a copy.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class ConversionListStructure  extends BaseBean{

    private List<ConversionBean> xbexchange;

    public List<ConversionBean> getXbexchange() {
        return xbexchange;
    }

    public void setXbexchange(List<ConversionBean> xbexchange) {
        this.xbexchange = xbexchange;
    }
}
