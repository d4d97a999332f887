/*
 * Wraps two HTTP calls, requesting an SMS verification code and logging in, and turns the
 * ACXResponseListener events from HttpRequestUtils into calls on a caller's ResultCallback. Both
 * methods have the same shape: errors and failures become onError with a message, success casts
 * the response object to the expected type and passes it to onSuccess, and cancel, start and
 * loading events do nothing. mContext comes from BaseModel and is passed to each request.
 */
package com.cydania.cydania.business.login.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.CustomersEntity;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class LoginModel extends BaseModel {

    public LoginModel(Context context) {
        super(context);
    }

    /**
     * The result arrives later through the callback. A null callback is allowed and every outcome
     * is then dropped. The tag returned as the int id must be a non-null Integer, because each
     * handler casts and unboxes it.
     */
    public void getPhoneCode(String phonenum, final ResultCallback<String> callback) {
        HttpRequestUtils.GetMessageCode(mContext, phonenum, new ACXResponseListener() {
            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errcode, String errmsg) {
                // The server's errcode is dropped here, and only errmsg reaches the caller.
                if (callback != null) {
                    callback.onError(errmsg, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException error, String msg) {
                // Transport failures use the same onError path, so callers cannot tell them apart
                // from server errors. The HttpException itself is not passed on.
                if (callback != null) {
                    callback.onError(msg, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long current, long count, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object tag, Object obj) throws JSONException {
                if (callback != null) {
                    // obj must already be the response as a String, or this cast throws
                    // ClassCastException.
                    callback.onSuccess((String) obj, (Integer) tag);
                }
                return false;
            }
        });
    }

    /**
     * loginWay goes unchanged to UserLogin, which decides what it means. Callback handling mirrors
     * getPhoneCode.
     */
    public void  login(String phoneNumber, String phoneCode,boolean loginWay,final ResultCallback<CustomersEntity> callback) {

        HttpRequestUtils.UserLogin(mContext, phoneNumber, phoneCode,loginWay, new ACXResponseListener() {
            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errcode, String errmsg) {
                if (callback != null) {
                    callback.onError(errmsg, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException error, String msg) {
                if (callback != null) {
                    callback.onError(msg, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long current, long count, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object tag, Object obj) throws JSONException {
                if (callback != null) {
                    // The listener hands over a CustomersEntity that is already parsed, so this
                    // class does no JSON parsing.
                    callback.onSuccess((CustomersEntity) obj, (Integer) tag);
                }
                return false;
            }
        });

    }
}
