// Stand-in for the Aliyun API gateway SDK's HttpApiClient: sends each request over HttpURLConnection on a
// worker thread, signed with the app key/secret (X-Ca HmacSHA256 headers), and hands the HTTP response
// (any status) to onResponse, or a network/IO error to onFailure.
package com.alibaba.cloudapi.sdk.client;

import android.util.Base64;

import com.alibaba.cloudapi.sdk.model.ApiCallback;
import com.alibaba.cloudapi.sdk.model.ApiRequest;
import com.alibaba.cloudapi.sdk.model.ApiResponse;
import com.alibaba.cloudapi.sdk.model.HttpClientBuilderParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HttpApiClient {
    private HttpClientBuilderParams params;

    public void init(HttpClientBuilderParams params) {
        this.params = params;
    }

    public void sendAsyncRequest(final ApiRequest request, final ApiCallback callback) {
        new Thread() {
            @Override
            public void run() {
                ApiResponse response;
                try {
                    response = send(request);
                } catch (Exception e) {
                    callback.onFailure(request, e);
                    return;
                }
                callback.onResponse(request, response);
            }
        }.start();
    }

    private ApiResponse send(ApiRequest request) throws Exception {
        byte[] body = request.getBody() == null ? new byte[0] : request.getBody();
        String accept = "application/json; charset=utf-8";
        String contentType = request.getMethod().contentType;
        String md5 = b64(MessageDigest.getInstance("MD5").digest(body));
        SimpleDateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = df.format(new Date());
        Map<String, String> ca = new LinkedHashMap<>();
        ca.put("x-ca-key", params.getAppKey());
        ca.put("x-ca-nonce", UUID.randomUUID().toString());
        ca.put("x-ca-signature-method", "HmacSHA256");
        ca.put("x-ca-timestamp", String.valueOf(System.currentTimeMillis()));
        StringBuilder sts = new StringBuilder(request.getMethod().method).append('\n').append(accept).append('\n')
                .append(md5).append('\n').append(contentType).append('\n').append(date).append('\n');
        for (Map.Entry<String, String> h : ca.entrySet()) {
            sts.append(h.getKey()).append(':').append(h.getValue()).append('\n');
        }
        sts.append(request.getPath());
        Mac mac = Mac.getInstance("HmacSHA256");
        byte[] secret = params.getAppSecret().getBytes("UTF-8");
        // HMAC pads keys with zeros, so an empty secret signs as one zero byte (SecretKeySpec refuses empty keys).
        mac.init(new SecretKeySpec(secret.length == 0 ? new byte[1] : secret, "HmacSHA256"));

        HttpURLConnection conn = (HttpURLConnection) new URL(params.getScheme().prefix + params.getHost() + request.getPath()).openConnection();
        // The timeouts are fixed here, while the SDK client takes its connect and read timeouts
        // from the builder params.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod(request.getMethod().method);
        conn.setDoOutput(true);
        conn.setRequestProperty("Accept", accept);
        conn.setRequestProperty("Content-Type", contentType);
        conn.setRequestProperty("Content-MD5", md5);
        conn.setRequestProperty("Date", date);
        for (Map.Entry<String, String> h : ca.entrySet()) {
            conn.setRequestProperty(h.getKey(), h.getValue());
        }
        conn.setRequestProperty("x-ca-signature-headers", "x-ca-key,x-ca-nonce,x-ca-signature-method,x-ca-timestamp");
        conn.setRequestProperty("x-ca-signature", b64(mac.doFinal(sts.toString().getBytes("UTF-8"))));
        try {
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    bytes.write(buf, 0, n);
                }
                in.close();
            }
            return new ApiResponse(code, bytes.toByteArray());
        } finally {
            conn.disconnect();
        }
    }

    private static String b64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
