// Stand-in for Alipay's PayTask (com.alipay.sdk.app): there is no payment service here, so payV2 answers unpaid ("4000"); only a test in this package may set resultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    static String resultStatus = "4000";

    public PayTask(Activity activity) {
    }

    /**
     * Ignores orderInfo; Alipay's payV2 performs that payment and reports it.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
