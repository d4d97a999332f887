/*
 * Prepares and signs a WeChat app-pay request from a server-side prepay id, then hands it to the
 * WeChat client through IWXAPI. The app id and partner id come from static fields in PaymentUtils.
 * The signature is computed over the same values that are placed on the PayReq, so the two must
 * stay in step. Only a failure to dispatch the request is reported here, as an EventBus event; the
 * payment outcome itself does not come back through this method.
 */
package com.cydania.cydania.utils.paypamnet.weixinPayUtls;

import android.app.Activity;

import com.cydania.cydania.http.sign.CommonSignUtils;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.paypamnet.PaymentUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 微信 App 支付：用服务端下的支付单号和商户信息签好支付请求，交给微信客户端。支付结果由 WXPayEntryActivity 收到；
 * 未能调起微信时发出 "WEIXIN_CHANGE_FAIL"。商户号取自 PaymentUtils(PingPP/getPrivateKey)。
 */
public class WeiXinPayMethod {

    /**
     * @param orderNo  服务端的支付单号
     * @param bizType  业务类型
     * @param totalFee 金额(分)
     * @param apiKey   商户 API 密钥
     */
    public static void pay(final Activity activity, final String orderNo, final String bizType, final String totalFee, final String apiKey) {
        // The API object is created and registered with the same app id that goes into the
        // request, before anything is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, PaymentUtils.weixinAppId);
        api.registerApp(PaymentUtils.weixinAppId);
        PayReq req = new PayReq();
        req.appId = PaymentUtils.weixinAppId;
        req.partnerId = PaymentUtils.wexinychId;
        req.prepayId = orderNo;
        req.packageValue = "Sign=WXPay";
        // The nonce and timestamp are generated once and reused in both the request and the signed
        // map. Regenerating either one after signing would make the signature mismatch.
        req.nonceStr = nonce();
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The keys are the lowercase parameter names the signature is computed over; each value
        // must be the one already stored on req.
        Map<String, String> signParams = new HashMap<>();
        signParams.put("appid", req.appId);
        signParams.put("noncestr", req.nonceStr);
        signParams.put("package", req.packageValue);
        signParams.put("partnerid", req.partnerId);
        signParams.put("prepayid", req.prepayId);
        signParams.put("timestamp", req.timeStamp);
        req.sign = CommonSignUtils.generateSign(signParams, apiKey);
        // sendReq returning false means the request never reached WeChat, so a failure event is
        // posted instead of waiting for a callback.
        if (!api.sendReq(req)) {
            EventBusUtil.sendEvent("WEIXIN_CHANGE_FAIL");
        }
    }

    /**
     * Produces 32 hex characters, taken from a random UUID with its dashes removed.
     */
    private static String nonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
