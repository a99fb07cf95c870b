/*
 * Carries one SystemMessageItemBean, named officialdata, on top of BaseBean.
 */
package com.ralsania.ximoqu.ximoqu.data;

public class SystemMessageDetailBean extends BaseBean {

    /**
     * Null until setOfficialdata is called.
     */
    private SystemMessageItemBean officialdata;

    public SystemMessageItemBean getOfficialdata() {
        return officialdata;
    }

    public void setOfficialdata(SystemMessageItemBean officialdata) {
        this.officialdata = officialdata;
    }
}
