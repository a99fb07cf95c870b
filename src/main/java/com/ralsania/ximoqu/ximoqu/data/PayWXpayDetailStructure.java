/*
 * Adds a single PayWXpayDetailBean, held as credentials, to the BaseBean members.
 */
package com.ralsania.ximoqu.ximoqu.data;

public class PayWXpayDetailStructure extends BaseBean {

    /**
     * Stays null until setCredentials is called.
     */
    private PayWXpayDetailBean credentials;

    public PayWXpayDetailBean getCredentials() {
        return credentials;
    }

    public void setCredentials(PayWXpayDetailBean credentials) {
        this.credentials = credentials;
    }
}
