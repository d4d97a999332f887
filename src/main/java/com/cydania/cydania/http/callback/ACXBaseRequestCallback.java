/*
 * Turns xUtils request callbacks into notifications for a list of ACXResponseListener objects,
 * tagging each one with the request tag that a subclass supplies. Subclasses supply log and
 * getRequestTag, both read from the user tag given to the constructor. Failure and cancellation
 * notify every listener and then call HttpManager.finish. Success here only logs and finishes, so
 * a subclass delivers its result first and then calls super.onSuccess.
 */
package com.cydania.cydania.http.callback;

import android.util.Log;

import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

public abstract class ACXBaseRequestCallback extends RequestCallBack {

    /**
     * Filled only through setListeners; every callback walks it in insertion order.
     */
    ArrayList<ACXResponseListener> mListeners;
    abstract void log(int level, String msg);

    abstract int getRequestTag();

    public ACXBaseRequestCallback(int rate) {
        super(rate);
        mListeners = new ArrayList<>();
    }

    public ACXBaseRequestCallback(Object userTag) {
        super(userTag);
        mListeners = new ArrayList<>();
    }

    public ACXBaseRequestCallback(int rate, Object userTag) {
        super(rate, userTag);
        mListeners = new ArrayList<>();
    }

    /**
     * Appends instead of replacing, so a listener passed in twice is notified twice; returns this
     * so calls can be chained.
     */
    public ACXBaseRequestCallback setListeners(ArrayList<ACXResponseListener> listeners) {
        mListeners.addAll(listeners);
        return this;
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        log(Log.WARN, "onSuccess : " + responseInfo);
        onFinish(getRequestTag());
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        log(Log.WARN, "onRequestFailure : " + msg);

        for (ACXResponseListener listener : mListeners) {
            // Listeners receive a fixed message string, not msg; the library's msg only reaches
            // the log.
            listener.onRequestFailure(getRequestTag(), error, "网络错误");
        }
        onFinish(getRequestTag());
    }

    @Override
    public void onCancelled() {
        log(Log.DEBUG, "onRequestCancelled");
        for (ACXResponseListener listener : mListeners) {
            listener.onRequestCancelled(getRequestTag());
        }
        onFinish(getRequestTag());
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        log(Log.VERBOSE, "onRequestLoading");
        for (ACXResponseListener listener : mListeners) {
            listener.onRequestLoading(getRequestTag(), total, current, isUploading);
        }
    }

    @Override
    public void onStart() {
        log(Log.DEBUG, "onRequestStart");
        for (ACXResponseListener listener : mListeners) {
            listener.onRequestStart(getRequestTag());
        }
    }

    /**
     * Called after success, failure and cancellation, but not after start or loading, so
     * HttpManager is told once for each terminal callback.
     */
    void onFinish(int requestTag){
        HttpManager.finish(requestTag);
    }
}
