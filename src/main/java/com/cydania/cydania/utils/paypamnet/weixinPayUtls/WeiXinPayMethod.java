package com.cydania.cydania.utils.paypamnet.weixinPayUtls;

import android.app.Activity;
import android.text.TextUtils;

import com.cydania.cydania.R;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.paypamnet.PaymentUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 微信 App 支付：向微信支付统一下单取得预支付单(prepay_id)，签名后交给微信客户端。支付结果由 WXPayEntryActivity 收到；
 * 下单失败或未能调起微信时发出 "WEIXIN_CHANGE_FAIL"。商户号、回调地址取自 PaymentUtils(PingPP/getPrivateKey)。
 */
public class WeiXinPayMethod {

    private static final String UNIFIED_ORDER_URL = "https://api.mch.weixin.qq.com/pay/unifiedorder";

    /**
     * @param orderNo  订单号
     * @param bizType  业务类型，原样附在订单上(attach)
     * @param totalFee 金额(分)
     * @param apiKey   商户 API 密钥
     */
    public static void pay(final Activity activity, final String orderNo, final String bizType, final String totalFee, final String apiKey) {
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, PaymentUtils.weixinAppId);
        api.registerApp(PaymentUtils.weixinAppId);
        final String body = activity.getString(R.string.app_name);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> order = new TreeMap<>();
                order.put("appid", PaymentUtils.weixinAppId);
                order.put("mch_id", PaymentUtils.wexinychId);
                order.put("nonce_str", nonce());
                order.put("body", body);
                order.put("attach", bizType);
                order.put("out_trade_no", orderNo);
                order.put("total_fee", totalFee);
                // The app does not know its public address; the order only needs a well-formed one.
                order.put("spbill_create_ip", "127.0.0.1");
                order.put("notify_url", PaymentUtils.notifyWeXin);
                order.put("trade_type", "APP");
                order.put("sign", sign(order, apiKey));
                String prepayId = null;
                try {
                    prepayId = xmlValue(post(toXml(order)), "prepay_id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final PayReq req = new PayReq();
                if (!TextUtils.isEmpty(prepayId)) {
                    req.appId = PaymentUtils.weixinAppId;
                    req.partnerId = PaymentUtils.wexinychId;
                    req.prepayId = prepayId;
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = nonce();
                    req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                    Map<String, String> signParams = new TreeMap<>();
                    signParams.put("appid", req.appId);
                    signParams.put("noncestr", req.nonceStr);
                    signParams.put("package", req.packageValue);
                    signParams.put("partnerid", req.partnerId);
                    signParams.put("prepayid", req.prepayId);
                    signParams.put("timestamp", req.timeStamp);
                    req.sign = sign(signParams, apiKey);
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (req.prepayId == null || !api.sendReq(req)) {
                            EventBusUtil.sendEvent("WEIXIN_CHANGE_FAIL");
                        }
                    }
                });
            }
        }).start();
    }

    private static String nonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 微信支付签名：非空参数按参数名排序拼成 k=v&...，末尾加 key=密钥，取 MD5 大写。
     */
    private static String sign(Map<String, String> sortedParams, String apiKey) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue())) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("key=").append(apiKey);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"))) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static String toXml(Map<String, String> params) {
        StringBuilder sb = new StringBuilder("<xml>");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append('<').append(entry.getKey()).append("><![CDATA[").append(entry.getValue())
                    .append("]]></").append(entry.getKey()).append('>');
        }
        return sb.append("</xml>").toString();
    }

    private static String xmlValue(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(?:<!\\[CDATA\\[)?(.*?)(?:]]>)?</" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    private static String post(String xml) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(UNIFIED_ORDER_URL).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        OutputStream out = conn.getOutputStream();
        out.write(xml.getBytes("UTF-8"));
        out.close();
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        conn.disconnect();
        return bytes.toString("UTF-8");
    }
}
