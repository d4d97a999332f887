/*
 * Sends a cancellation reason for an order and reports the server's reply as a String.
 * cancelOrderReason forwards its five text fields, in the same order, to
 * HttpRequestUtils.CancelOrderReason and wraps the reply in an anonymous listener. Success casts
 * the result to String, and both failure paths end in onError with a message, each time with the
 * request tag cast to Integer.
 */
package com.cydania.cydania.business.home.order.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

/**
 * 功能描述：取消原因
 */
public class CancelReasonModel extends BaseModel {

    public CancelReasonModel(Context context) {
        super(context);
    }


    /**
     * Every field is passed through unchecked, so empty or null values go to HttpRequestUtils as
     * given.
     */
    public void cancelOrderReason(String descr, String orderCode, String evcLicense, String feedType, String proType, final ResultCallback<String> callback) {
        HttpRequestUtils.CancelOrderReason(mContext, descr, orderCode, evcLicense, feedType, proType, new ACXResponseListener() {

            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if (null != callback) {
                    callback.onSuccess((String) result, (Integer) tag);
                }
                return false;

            }
            @Override
            public boolean onRequestFailure(Object tag, HttpException e, String msg) {
                if (null != callback) {
                    callback.onError(msg, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errcode, String errmsg) {
                if (null != callback) {
                    // Server errors keep errmsg and drop errcode, so onError receives the same
                    // shape of message as a transport failure.
                    callback.onError(errmsg, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }
        });
    }
}
