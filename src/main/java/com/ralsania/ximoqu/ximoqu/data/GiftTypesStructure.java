/*
 * Adds a type list of GiftTypesBean to BaseBean; the list is stored and returned as given, and is
 * null until set.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class GiftTypesStructure extends BaseBean {

    private List<GiftTypesBean> type;

    public List<GiftTypesBean> getType() {
        return type;
    }

    public void setType(List<GiftTypesBean> type) {
        this.type = type;
    }
}
