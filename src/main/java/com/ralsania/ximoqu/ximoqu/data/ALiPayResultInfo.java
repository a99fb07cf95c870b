/*
 * Holds a parsed Alipay payment result: the nested trade response and the sign string that came
 * with it. It has only getters and setters, and it is Serializable so it can be put into an Intent
 * or a Bundle.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * The JSON result string of a successful Alipay payment.
 */
public class ALiPayResultInfo implements Serializable {
    private AliPayTradeResponse alipay_trade_app_pay_response;
    private String sign;

    public AliPayTradeResponse getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public void setAlipay_trade_app_pay_response(AliPayTradeResponse alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
