/*
 * Fetches an order's billing detail and passes it to a ResultCallback as an OrderDetailEntity.
 * queryOrderBills hands HttpRequestUtils.GETEVCOrderBills_V305 the order id and payInfo along with
 * an anonymous listener. That listener casts the success result and sends both failure kinds to
 * onError, with the request tag cast to Integer. It matches queryOrderBills in EndUseCarModel and
 * LongRentOrderPayModel line for line.
 */
package com.cydania.cydania.business.home.order.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.OrderDetailEntity;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class LongRentBillingDetailModel extends BaseModel {

    public LongRentBillingDetailModel(Context context) {
        super(context);
    }

    /**
     * A null callback still lets the request run, with its outcome dropped.
     */
    public void queryOrderBills(String orderID, String payInfo, final ResultCallback<OrderDetailEntity> callback) {
        HttpRequestUtils.GETEVCOrderBills_V305(mContext, orderID, payInfo, new ACXResponseListener() {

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
                    // The cast assumes the bill is already parsed into an OrderDetailEntity; any
                    // other type throws ClassCastException here.
                    callback.onSuccess((OrderDetailEntity) result, (Integer) tag);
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
