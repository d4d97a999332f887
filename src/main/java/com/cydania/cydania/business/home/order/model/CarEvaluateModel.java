/*
 * Posts an order evaluation built from the order id, three rating fields and a message, and
 * reports the server's reply as a String through a ResultCallback. The anonymous listener handed
 * to HttpRequestUtils.InsertOrderEvaluation casts a successful result to String. Transport
 * failures and server errors both go to onError, with the request tag cast to Integer.
 */
package com.cydania.cydania.business.home.order.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class CarEvaluateModel extends BaseModel {

    public CarEvaluateModel(Context context) {
        super(context);
    }


    /**
     * The rating fields are Strings passed on as given; no range or format check happens here.
     */
    public void orderEvaluation(String orderId, String experience, String condition, String hygiene, String leaveWord, final ResultCallback<String> callback) {
        HttpRequestUtils.InsertOrderEvaluation(mContext, orderId, experience, condition, hygiene, leaveWord, new ACXResponseListener() {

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
                    // A non-null result that is not a String throws ClassCastException inside the
                    // listener rather than reaching onError.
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
