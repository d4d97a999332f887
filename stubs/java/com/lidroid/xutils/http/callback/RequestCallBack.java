// Stand-in for xUtils 2's RequestCallBack: the events of one request, called on the main thread;
// rate is the least time in ms between two onLoading calls.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack {
    private final int rate;
    private final Object userTag;

    public RequestCallBack(int rate) {
        this(rate, null);
    }

    public RequestCallBack(Object userTag) {
        this(1000, userTag);
    }

    public RequestCallBack(int rate, Object userTag) {
        this.rate = rate;
        this.userTag = userTag;
    }

    public int getRate() {
        return rate;
    }

    public Object getUserTag() {
        return userTag;
    }

    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public void onCancelled() {
    }

    public abstract void onSuccess(ResponseInfo responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
