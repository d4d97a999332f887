/*
 * Sends requests through one of two xUtils HttpUtils clients, with 15 s and 60 s timeouts. Each
 * reply goes to an ACXHttpRequsetCallback built from the request and the reply type and given a
 * one-element listener list. A process-wide singleton holds the clients, and a static list records
 * the tag of each request sent. finish removes one occurrence of a tag, so two running requests
 * with the same tag need two finish calls to clear.
 */
package com.cydania.cydania.http;

import android.content.Context;

import com.cydania.cydania.http.callback.ACXHttpRequsetCallback;
import com.cydania.cydania.http.request.ACXHttpRequest;
import com.lidroid.xutils.HttpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends ACXHttpRequests through xUtils; ACXHttpRequsetCallback parses the reply into the given type
 * for the listener. Keeps the tags of the requests under way until their callback finishes them.
 */
public class HttpManager {
    private static HttpManager instance;
    /** One entry per request under way; tags may repeat. */
    private static final List<Integer> sRunning = new ArrayList<>();

    private final HttpUtils mHttpUtils = new HttpUtils(15 * 1000);
    /** Returning a car waits on the car itself, so it gets a longer timeout. */
    private final HttpUtils mLongHttpUtils = new HttpUtils(60 * 1000);

    /**
     * The context argument is not used; synchronized stops two threads from each creating an
     * instance.
     */
    public static synchronized HttpManager getInstance(Context context) {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public void request(ACXHttpRequest request, Type type, ACXResponseListener listener) {
        send(mHttpUtils, request, type, listener);
    }

    public void requestLong(ACXHttpRequest request, Type type, ACXResponseListener listener) {
        send(mLongHttpUtils, request, type, listener);
    }

    private void send(HttpUtils httpUtils, ACXHttpRequest request, Type type, ACXResponseListener listener) {
        ArrayList<ACXResponseListener> listeners = new ArrayList<>();
        listeners.add(listener);
        synchronized (sRunning) {
            sRunning.add(request.getTag());
        }
        httpUtils.send(request.getMethod(), request.getUrl(), request.getParams(),
                new ACXHttpRequsetCallback(request, type).setListeners(listeners));
    }

    /** Called when a request with this tag has ended (success, failure or cancel). */
    public static void finish(int tag) {
        synchronized (sRunning) {
            // Integer.valueOf selects remove(Object), which drops the first equal entry, rather
            // than remove(int), which would treat the tag as an index.
            sRunning.remove(Integer.valueOf(tag));
        }
    }
}
