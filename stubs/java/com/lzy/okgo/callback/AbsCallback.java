// Stand-in for OkGo's callback base: convertResponse turns the reply into T on the worker thread;
// the other methods are called on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.net.HttpURLConnection;

public abstract class AbsCallback<T> {

    public abstract T convertResponse(HttpURLConnection conn) throws Exception;

    public void onStart() {
    }

    public void downloadProgress(Progress progress) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
