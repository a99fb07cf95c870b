/*
 * Adds a topSearch list of SearchItemBean to BaseBean, stored by reference and null until
 * setTopSearch runs.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.List;

public class HotSearchListBean extends BaseBean {
    private List<SearchItemBean> topSearch;

    public List<SearchItemBean> getTopSearch() {
        return topSearch;
    }

    public void setTopSearch(List<SearchItemBean> topSearch) {
        this.topSearch = topSearch;
    }
}
