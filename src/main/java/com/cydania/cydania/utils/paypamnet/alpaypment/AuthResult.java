/*
 * Parses the map returned by an Alipay authorization call into a result status and an auth code.
 * The status is copied as is, and the auth code is dug out of the "result" string. A null map or
 * an empty result string leaves the missing fields null, so callers must check the getters for
 * null before use.
 */
package com.cydania.cydania.utils.paypamnet.alpaypment;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝 AuthTask.authV2 返回结果：resultStatus 为结果码("9000" 成功)；result 为 "key=value&..." 串，
 * 其中 auth_code 为授权码。
 */
public class AuthResult {

    /**
     * Copied unchanged from the "resultStatus" entry; null when the raw map was null.
     */
    private String resultStatus;
    /**
     * Null unless some "&"-separated pair starts with "auth_code=".
     */
    private String authCode;

    /**
     * @param removeBrackets 去掉 result 中取值两边的双引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        // An empty or missing result returns early, leaving authCode null while resultStatus may
        // still be set.
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Every pair is scanned and there is no break, so if "auth_code=" appears twice the last
        // one wins.
        for (String pair : result.split("&")) {
            if (pair.startsWith("auth_code=")) {
                authCode = pair.substring("auth_code=".length());
                // The length check keeps a lone quote character from being cut into substring(1,
                // 0), which would throw. With removeBrackets true, a pair like auth_code="abc"
                // yields abc; with false it stays "abc", quotes included.
                if (removeBrackets && authCode.length() > 1 && authCode.startsWith("\"") && authCode.endsWith("\"")) {
                    authCode = authCode.substring(1, authCode.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getAuthCode() {
        return authCode;
    }
}
