// Stand-in for OkGo's requests: GET (params in the query string) or form POST (UTF-8), sent through
// xUtils' RequestParams.connect on a background thread; the callback converts the reply there and
// hears onStart/onSuccess/onError on the main thread. A non-2xx status is an error.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request<T> {
    private final HttpRequest.HttpMethod method;
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public Request(HttpRequest.HttpMethod method, String url) {
        this.method = method;
        this.url = url;
    }

    public Request<T> params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(callback::onStart);
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                RequestParams requestParams = new RequestParams();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (method == HttpRequest.HttpMethod.GET) {
                        requestParams.addQueryStringParameter(e.getKey(), e.getValue());
                    } else {
                        requestParams.addBodyParameter(e.getKey(), e.getValue());
                    }
                }
                // A fixed 30-second timeout; OkGo's own client defaults to 60 seconds.
                conn = requestParams.connect(method, url, 30 * 1000);
                int code = conn.getResponseCode();
                // Any status outside 200 to 299 goes to onError here, whereas OkGo's cache policy
                // treats only 404 and 5xx as errors and converts other replies.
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
