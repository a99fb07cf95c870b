// Stand-in for the Alipay SDK (com.alipay.sdk.app), a payment host; the app's calls only.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order. There is no Alipay on this host, so every payment ends as the SDK reports a
 * payment the user cancelled: resultStatus 6001, nothing paid.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
