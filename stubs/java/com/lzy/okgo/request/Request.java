// Stand-in for OkGo's requests: GET (params in the query string) or form POST (UTF-8), run with
// HttpURLConnection on a background thread; the callback converts the reply there and hears
// onStart/onSuccess/onError on the main thread. A non-2xx status is an error.
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request<T> {
    private final String method;
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public Request<T> params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public void execute(final AbsCallback<T> callback) {
        final Handler main = OkGo.getInstance().getDelivery();
        main.post(callback::onStart);
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                StringBuilder query = new StringBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    query.append(query.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                            .append('=').append(e.getValue() == null ? "" : URLEncoder.encode(e.getValue(), "UTF-8"));
                }
                boolean get = "GET".equals(method);
                String u = get && query.length() > 0 ? url + (url.contains("?") ? "&" : "?") + query : url;
                conn = (HttpURLConnection) new URL(u).openConnection();
                conn.setConnectTimeout(30 * 1000);
                conn.setReadTimeout(30 * 1000);
                conn.setRequestMethod(method);
                if (!get) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(query.toString().getBytes("UTF-8"));
                    out.close();
                }
                int code = conn.getResponseCode();
                if (code < 200 || code > 299) {
                    throw new IOException(code + " " + conn.getResponseMessage());
                }
                T body = callback.convertResponse(conn);
                main.post(() -> callback.onSuccess(new Response<>(body, null)));
            } catch (Exception e) {
                main.post(() -> callback.onError(new Response<T>(null, e)));
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }).start();
    }
}
