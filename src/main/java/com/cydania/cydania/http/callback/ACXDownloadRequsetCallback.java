/*
 * Hands a download's raw ResponseInfo to each listener, taking the request tag and the log text
 * from the ACXDownloadRequest set as the user tag.
 */
package com.cydania.cydania.http.callback;

import android.util.Log;

import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.request.ACXDownloadRequest;
import com.cydania.cydania.utils.LogTools;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;

public class ACXDownloadRequsetCallback extends ACXBaseRequestCallback {

    public ACXDownloadRequsetCallback(Object userTag) {
        super(userTag);
    }

    public ACXDownloadRequsetCallback(int rate) {
        super(rate);
    }

    public ACXDownloadRequsetCallback(int rate, Object userTag) {
        super(rate, userTag);
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        log(Log.INFO, "onRequestSuccess");
        // A JSONException from one listener is printed and the loop goes on, so later listeners
        // still get the result before super.onSuccess finishes the request.
        for (ACXResponseListener listener : mListeners) {
            try {
                listener.onRequestSuccess(getRequestTag(), responseInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        super.onSuccess(responseInfo);
    }

    @Override
    void log(int level, String msg) {
        // The user tag must be an ACXDownloadRequest; any other tag throws ClassCastException here
        // and in getRequestTag.
        ACXDownloadRequest request = (ACXDownloadRequest) getUserTag();
        LogTools.log(level, "download " + msg + " : [" + request.toString() + "]");
    }

    @Override
    int getRequestTag() {
        return ((ACXDownloadRequest) getUserTag()).getTag();
    }

}
