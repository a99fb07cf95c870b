package com.ralsania.ximoqu.ximoqu.data;

/**
 * Answer to an Alipay payment request: the signed order string for the Alipay SDK.
 */
public class PayZfbStructure extends BaseBean {
    private String credentials;

    public String getCredentials() {
        return credentials;
    }

    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }
}
