/*
 * Adapts the update library's HttpManager interface to OkGo. GET and POST send the parameter map
 * and share one StringCallback adapter, which passes the body to onResponse or the exception
 * message to onError. download saves to path/fileName and relays the start, progress, finished
 * File and errors to the library's FileCallback.
 */
package com.cydania.cydania.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

/**
 * The update library's HttpManager carried out with OkGo: the version check, its apk download and
 * HttpSecondWayUtils' form post.
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        OkGo.<String>get(url).params(params).execute(answerTo(callBack));
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        OkGo.<String>post(url).params(params).execute(answerTo(callBack));
    }

    private static StringCallback answerTo(final Callback callBack) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                callBack.onResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                // String.valueOf turns a null message into the text "null" instead of passing null
                // on.
                callBack.onError(String.valueOf(response.getException().getMessage()));
            }
        };
    }

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        // The fully qualified name is needed because the parameter's FileCallback type, from the
        // update library, has the same simple name.
        OkGo.<File>get(url).execute(new com.lzy.okgo.callback.FileCallback(path, fileName) {
            @Override
            public void onStart() {
                callback.onBefore();
            }

            @Override
            public void downloadProgress(Progress progress) {
                // fraction is the share done, from 0 to 1, of totalSize; both are passed on as
                // OkGo reports them.
                callback.onProgress(progress.fraction, progress.totalSize);
            }

            @Override
            public void onSuccess(Response<File> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onError(Response<File> response) {
                callback.onError(String.valueOf(response.getException().getMessage()));
            }
        });
    }
}
