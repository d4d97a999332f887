/*
 * Requests the bills for an order through HttpRequestUtils.GETEVCOrderBills_V305 and returns them
 * as an OrderDetailEntity through a ResultCallback. It makes the same call with the same listener
 * handling as OrderDetailModel.queryOrderBills. The two behave alike only while they are edited
 * together.
 */
package com.cydania.cydania.business.mySchedule.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.OrderDetailEntity;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class OrderCancelDetailModel extends BaseModel {
    public OrderCancelDetailModel(Context mContext) {
        super(mContext);
    }
    /**
     * ORDERID and LBILLNOS are passed through unchanged. With a null callback the request is still
     * sent and its result is discarded.
     */
    public void queryOrderBills(String ORDERID,String LBILLNOS, final ResultCallback<OrderDetailEntity> callback) {
        HttpRequestUtils.GETEVCOrderBills_V305(mContext,ORDERID,LBILLNOS,new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                // The cast happens only when a callback exists, so with no callback a result of
                // the wrong type goes unnoticed.
                if (callback != null){
                    callback.onSuccess((OrderDetailEntity) result,(Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException paramHttpException, String strMsg) {
                if (callback != null){
                    callback.onError(strMsg,(Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errcode, String errmsg) {
                if (callback != null){
                    callback.onError(errmsg,(Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long count, long current, boolean isUploading) {
                return false;
            }

            // Cancellation is not reported, so for a cancelled request the callback gets neither
            // onSuccess nor onError.
            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }
        });
    }
}
