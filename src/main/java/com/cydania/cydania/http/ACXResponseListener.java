/*
 * Lifecycle callbacks for one request, from start through upload or download progress to error,
 * transport failure, success or cancellation, each returning a boolean, with string codes for
 * JSON, null-result and duplicate-login errors.
 */
package com.cydania.cydania.http;

import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;


public interface ACXResponseListener{

    static final String ERROR_CODE_JSON = "0000";

    static final String ERROR_CODE_NULL = "0001";
    static final String ERROR_CODE_DUPLICATE_LOGIN = "999";
    boolean onRequestStart(Object caller);

    boolean onRequestLoading(Object caller, long total, long current, boolean isUploading);

    boolean onRequestError(Object caller, String errorCode, String errorMsg);

    boolean onRequestFailure(Object caller, HttpException error, String msg);

    boolean onRequestSuccess(Object caller, Object result) throws JSONException;

    boolean onRequestCancelled(Object caller);

}
