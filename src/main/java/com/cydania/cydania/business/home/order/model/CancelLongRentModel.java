/*
 * Requests the penalty rules for cancelling an order and reports them through a ResultCallback.
 * getCancelOrderPenaltyInfo hands HttpRequestUtils an anonymous listener that casts a successful
 * result to CancelRuleInfo. Transport failures and server errors alike go to onError, each with
 * the request tag cast to Integer.
 */
package com.cydania.cydania.business.home.order.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.CancelRuleInfo;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class CancelLongRentModel extends BaseModel {

    public CancelLongRentModel(Context context) {
        super(context);
    }


    /**
     * A null callback is tolerated: each handler checks it, so the request runs but nobody is told
     * the outcome.
     */
    public void getCancelOrderPenaltyInfo(String orderId, final ResultCallback<CancelRuleInfo> callback) {
        HttpRequestUtils.GetCancelOrderPenaltyInfo(mContext, orderId, new ACXResponseListener() {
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
                    callback.onSuccess((CancelRuleInfo) result, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException e, String msg) {
                if (null != callback) {
                    // The HttpException is dropped; only its message text reaches the caller.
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

            // Cancellation reaches neither onSuccess nor onError, so a caller waiting on one of
            // them is never notified.
            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }
        });
    }
}
