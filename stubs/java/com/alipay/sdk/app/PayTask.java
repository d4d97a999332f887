// Stand-in for the Alipay SDK pay task. Alipay is not here, so payV2 answers resultStatus "6001" (the
// user left without paying). Only a test may call setTestPaid(true) to get "9000" (paid) instead.
// The served SDK (alipaysdk-android 15.8.12) is not used: under Robolectric it calls Alipay's gateway and
// its answer depends on that call failing ("4000") or on the clock ("5000"), and no test can set it paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean testPaid;

    /** Test hook only. */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo and showLoading are ignored and the answer comes back at once, while Alipay's
     * payV2 blocks its thread until the user ends the payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testPaid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", testPaid ? "" : "用户取消");
        return result;
    }
}
