// Stand-in for the Alipay SDK auth task. Alipay is not here, so authV2 answers resultStatus "6001" (not
// authorised). Only a test may call setTestAuthorised(true) to get "9000" with an auth code instead.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static boolean testAuthorised;

    /** Test hook only. */
    public static void setTestAuthorised(boolean authorised) {
        testAuthorised = authorised;
    }

    public AuthTask(Activity activity) {
    }

    /**
     * authInfo and showLoading are ignored and the answer comes back at once, while Alipay's
     * authV2 blocks its thread until the user ends the authorisation.
     */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testAuthorised ? "9000" : "6001");
        result.put("result", testAuthorised ? "success=true&result_code=200&auth_code=test" : "");
        result.put("memo", testAuthorised ? "" : "用户取消");
        return result;
    }
}
