/*
 * The trade fields found inside ALiPayResultInfo: the Alipay trade number, the merchant's own
 * order number and the amount paid. All three are strings.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.io.Serializable;

/**
 * The trade part of an Alipay result: the trade number and the amount paid.
 */
public class AliPayTradeResponse implements Serializable {
    private String trade_no;
    private String out_trade_no;
    /**
     * The amount stays text, for example "9.90", and must be parsed before any numeric comparison.
     */
    private String total_amount;

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
}
