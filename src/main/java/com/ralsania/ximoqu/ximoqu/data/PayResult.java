/*
 * Reads the three known keys out of a string map into fields once, in the constructor, and exposes
 * them through getters; the setters can overwrite them afterward.
 */
package com.ralsania.ximoqu.ximoqu.data;

import java.util.Map;

/**
 * The result map of an Alipay payment: resultStatus ("9000" paid, "6001" cancelled, ...), the
 * result JSON and a memo.
 */
public class PayResult {
    private String resultStatus;
    public void setResultStatus(String resultStatus) { this.resultStatus = resultStatus; }
    private String result;
    public void setResult(String result) { this.result = result; }
    private String memo;
    public void setMemo(String memo) { this.memo = memo; }

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, and toString then prints null inside each pair
        // of braces.
        if (rawResult == null) {
            return;
        }
        // Other keys are ignored and a missing key leaves its field null; a map holds each key
        // once, so iteration order does not matter.
        for (Map.Entry<String, String> e : rawResult.entrySet()) {
            if ("resultStatus".equals(e.getKey())) {
                resultStatus = e.getValue();
            } else if ("result".equals(e.getKey())) {
                result = e.getValue();
            } else if ("memo".equals(e.getKey())) {
                memo = e.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // For example status 6001, memo m and result r give
        // resultStatus={6001};memo={m};result={r}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
