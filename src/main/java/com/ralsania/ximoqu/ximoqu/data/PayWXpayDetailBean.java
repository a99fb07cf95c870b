/*
 * Stores six WeChat Pay request fields as strings, each set and read back unchanged; the class
 * builds, checks and signs nothing itself.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * WeChat Pay parameters for a payment request.
 */
public class PayWXpayDetailBean implements Serializable {

    private String partnerid;
    public void setPartnerid(String partnerid) { this.partnerid = partnerid; }
    private String prepayid;
    public void setPrepayid(String prepayid) { this.prepayid = prepayid; }
    private String noncestr;
    public void setNoncestr(String noncestr) { this.noncestr = noncestr; }
    /**
     * Timestamp kept as a String, so it is passed on as given with no numeric parsing.
     */
    private String timestamp;
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
    private String packagevalue;
    public void setPackagevalue(String packagevalue) { this.packagevalue = packagevalue; }
    /**
     * Signature string stored as received; changing any other field after it is set does not
     * update it.
     */
    private String sign;
    public void setSign(String sign) { this.sign = sign; }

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
