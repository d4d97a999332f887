// Stand-in for OkGo (an HTTP client library): init has nothing to set up (callbacks go to the main
// looper); get/post start a request.
package com.lzy.okgo;

import android.app.Application;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.request.Request;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        return this;
    }

    public static <T> Request<T> get(String url) {
        return new Request<>(HttpRequest.HttpMethod.GET, url);
    }

    public static <T> Request<T> post(String url) {
        return new Request<>(HttpRequest.HttpMethod.POST, url);
    }
}
