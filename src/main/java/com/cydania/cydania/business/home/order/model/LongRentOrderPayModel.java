/*
 * Supplies two requests: an order's billing detail as an OrderDetailEntity and the user's wallet
 * account as a DepositAmountEntity. Each method passes an anonymous ACXResponseListener to
 * HttpRequestUtils. That listener casts the success result to the target type and sends transport
 * failures and server errors to onError as plain messages, with the request tag cast to Integer.
 * The class keeps no fields of its own, so nothing here ties the two calls together and they may
 * be made in either order.
 */
package com.cydania.cydania.business.home.order.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.entity.OrderDetailEntity;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class LongRentOrderPayModel extends BaseModel {

    public LongRentOrderPayModel(Context context) {
        super(context);
    }

    /**
     * Identical to queryOrderBills in LongRentBillingDetailModel and EndUseCarModel; orderID and
     * payInfo go to GETEVCOrderBills_V305 unchanged.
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

    /**
     * Takes no input but the callback; the trailing null argument is handed to GetMyAccount as is.
     */
    public void getMyWalletAccount(final ResultCallback<DepositAmountEntity> callback) {
        HttpRequestUtils.GetMyAccount(mContext, new ACXResponseListener() {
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
                    // A result of another type throws ClassCastException here instead of reaching
                    // onError.
                    callback.onSuccess((DepositAmountEntity) result, (Integer) tag);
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
                    // The server's errcode is dropped; only errmsg is forwarded.
                    callback.onError(errmsg, (Integer) tag);
                }
                return false;
            }

            // A cancelled request notifies neither onSuccess nor onError.
            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }
        }, null);
    }
}
