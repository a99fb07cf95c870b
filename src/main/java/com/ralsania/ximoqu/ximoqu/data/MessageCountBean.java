/*
 * Adds three int fields, postm, officialm and systemm, to BaseBean. Each starts at 0 and is stored
 * as given, with no check for negatives.
 */
package com.ralsania.ximoqu.ximoqu.data;

public class MessageCountBean extends BaseBean {

    private int postm;
    private int officialm;
    private int systemm;

    public int getPostm() {
        return postm;
    }

    public void setPostm(int postm) {
        this.postm = postm;
    }

    public int getOfficialm() {
        return officialm;
    }

    public void setOfficialm(int officialm) {
        this.officialm = officialm;
    }

    public int getSystemm() {
        return systemm;
    }

    public void setSystemm(int systemm) {
        this.systemm = systemm;
    }
}
