/*
 * Holds the status and result strings from an Alipay pay call's result map. A null map leaves both
 * fields null, so callers must null-check before comparing the status.
 */
package com.cydania.cydania.utils.paypamnet.weixinPayUtls;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回结果：resultStatus 为结果码("9000" 成功)，result 为需验证的支付信息。
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
