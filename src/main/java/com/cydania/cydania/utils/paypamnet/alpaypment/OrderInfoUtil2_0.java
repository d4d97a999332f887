/*
 * Builds the parameter set for an Alipay app-pay order, turns it into a URL-encoded order string
 * and signs the same parameters with an RSA private key. buildOrderParamMap produces the map.
 * buildOrderParam and getSign must both be given that same map, because both go through join,
 * which sorts the keys. That way the signed text and the sent text list the parameters in the same
 * order. The only shared input is PaymentUtils.notifyAliPay, which is read while the map is built.
 */
package com.cydania.cydania.utils.paypamnet.alpaypment;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.cydania.cydania.utils.paypamnet.PaymentUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 支付宝 App 支付(alipay.trade.app.pay)的订单参数：组装参数、拼成订单串、用商户私钥签名。
 */
public class OrderInfoUtil2_0 {

    /**
     * 组装订单参数
     *
     * @param appId       支付宝应用 ID
     * @param rsa2        true 用 RSA2(SHA256WithRSA) 签名，false 用 RSA(SHA1WithRSA)
     * @param outTradeNo  订单号
     * @param totalAmount 金额(元)
     * @param bizType     业务类型，作为订单标题
     */
    public static Map<String, String> buildOrderParamMap(String appId, boolean rsa2, String outTradeNo, String totalAmount, String bizType) {
        // Order details travel as one JSON string under "biz_content" rather than as top-level
        // parameters, so they are signed and encoded as a single value.
        JSONObject bizContent = new JSONObject();
        bizContent.put("out_trade_no", outTradeNo);
        bizContent.put("total_amount", totalAmount);
        bizContent.put("subject", bizType);
        bizContent.put("product_code", "QUICK_MSECURITY_PAY");

        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("method", "alipay.trade.app.pay");
        params.put("charset", "utf-8");
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // The timestamp is taken when the map is built, so the map should be signed and sent soon
        // after, not cached.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put("version", "1.0");
        // When no notify URL is configured the key is left out entirely rather than sent empty,
        // which also keeps it out of the signed text.
        if (!TextUtils.isEmpty(PaymentUtils.notifyAliPay)) {
            params.put("notify_url", PaymentUtils.notifyAliPay);
        }
        params.put("biz_content", bizContent.toJSONString());
        return params;
    }

    /**
     * 拼成订单串：key=URL 编码后的 value，以 & 连接
     */
    public static String buildOrderParam(Map<String, String> map) {
        return join(map, true);
    }

    /**
     * 对参数签名：按 key 排序拼成 key=value&...(不编码)，用私钥签名，返回 "sign=" 加 URL 编码后的签名。
     * 私钥不可用时签名为空。
     */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        // The text that is signed uses raw values, while the order string uses encoded ones; only
        // the signature itself is URL-encoded at the end.
        String content = join(map, false);
        String sign = "";
        try {
            // The key string is expected to be Base64 of a PKCS#8 private key. Any decode, key or
            // signing error lands in the catch, leaving sign empty, so the result is just "sign=".
            PrivateKey privateKey = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(privateKey);
            signature.update(content.getBytes("UTF-8"));
            sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "sign=" + encode(sign);
    }

    /**
     * 按 key 排序拼成 key=value，以 & 连接；encode 时 value 先做 URL 编码
     */
    private static String join(Map<String, String> map, boolean encode) {
        // Sorting the keys makes the output independent of HashMap order. For example, {b=2, a="x
        // y"} gives "a=x+y&b=2" when encoding and "a=x y&b=2" when not, because URLEncoder turns a
        // space into "+".
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(encode ? encode(map.get(key)) : map.get(key));
        }
        return sb.toString();
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the fallback that returns the raw
     * value is not expected to run.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
