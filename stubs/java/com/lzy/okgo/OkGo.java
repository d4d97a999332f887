// Stand-in for OkGo (an HTTP client library): init keeps the main-thread Handler that callbacks are
// delivered on; get/post start a request.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;

import com.lzy.okgo.request.Request;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private Handler delivery;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        delivery = new Handler(app.getMainLooper());
        return this;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public static <T> Request<T> get(String url) {
        return new Request<>("GET", url);
    }

    public static <T> Request<T> post(String url) {
        return new Request<>("POST", url);
    }
}
