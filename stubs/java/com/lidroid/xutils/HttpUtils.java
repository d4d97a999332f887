// Stand-in for xUtils 2's HttpUtils: sends a request with HttpURLConnection on a background thread
// and calls its RequestCallBack on the main thread (start, loading while the body is read, then
// success with the body text, or failure on an I/O error or a non-2xx status).
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class HttpUtils {
    private final int timeout;

    /** connTimeout in ms, used for both connecting and reading. */
    public HttpUtils(int connTimeout) {
        timeout = connTimeout;
    }

    /**
     * This stub returns nothing and never calls onCancelled, and onLoading always gets isUploading
     * false. xUtils instead returns an HttpHandler that can cancel the request, and it reports
     * upload progress. A null params, which xUtils accepts, throws here on the worker thread, and
     * no callback follows.
     */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(callBack::onStart);
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                conn = params.connect(method, url, timeout);
                int code = conn.getResponseCode();
                if (code < 200 || code > 299) {
                    String msg = code + " " + conn.getResponseMessage();
                    main.post(() -> callBack.onFailure(new HttpException(msg), msg));
                    return;
                }
                long total = conn.getContentLength();
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                long last = 0;
                for (int n; (n = in.read(buf)) != -1; ) {
                    body.write(buf, 0, n);
                    long now = System.currentTimeMillis();
                    if (now - last >= callBack.getRate()) {
                        last = now;
                        long current = body.size();
                        main.post(() -> callBack.onLoading(total, current, false));
                    }
                }
                in.close();
                long size = body.size();
                main.post(() -> callBack.onLoading(total < 0 ? size : total, size, false));
                ResponseInfo info = new ResponseInfo(body.toString("UTF-8"));
                main.post(() -> callBack.onSuccess(info));
            } catch (IOException e) {
                main.post(() -> callBack.onFailure(new HttpException(e), e.getMessage()));
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }).start();
    }
}
