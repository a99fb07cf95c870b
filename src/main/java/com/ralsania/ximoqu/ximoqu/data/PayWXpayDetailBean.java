package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * WeChat Pay parameters for a payment request.
 */
public class PayWXpayDetailBean implements Serializable {

    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String packagevalue;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackagevalue() {
        return packagevalue;
    }

    public String getSign() {
        return sign;
    }
}
