/*
 * Offers three order queries: the current running order, a page of historical orders, and the list
 * of running orders. Each method starts one HttpRequestUtils request and wraps its ResultCallback
 * in an ACXResponseListener. That listener casts a success result to the callback's type and turns
 * both error events into onError with a message. The running-order calls take no arguments, while
 * the caller drives history paging through a page index and size. No state is kept between calls
 * beyond the Context inherited from BaseModel.
 */
package com.cydania.cydania.business.mySchedule.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.OrderEntity;
import com.cydania.cydania.model.entity.OrderEntityByMyTravel;
import com.cydania.cydania.model.entity.RowsEntity;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

import org.json.JSONException;

public class OrderModel extends BaseModel{
    public OrderModel(Context mContext) {
        super(mContext);
    }

    /**
     * Returns a single OrderEntity. By contrast, getRunningOrders uses a different endpoint and
     * returns a list of OrderEntityByMyTravel.
     */
    public void getRunningOrder(final ResultCallback<OrderEntity> callback){
        HttpRequestUtils.GetMyRunningOrder_V40_ByMyTravel(mContext,new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if (callback != null){
                    // The tag goes to the callback as an Integer, and a tag of any other type
                    // throws ClassCastException inside the listener.
                    callback.onSuccess((OrderEntity) result,(Integer) tag);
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

    /**
     * pageIndex and pageSize are forwarded unchanged, and the result arrives as a RowsEntity of
     * OrderEntityByMyTravel for that page.
     */
    public void getHistoryOrder(int pageIndex,int pageSize,final ResultCallback<RowsEntity<OrderEntityByMyTravel>> callback){
        HttpRequestUtils.GetEVCOrder_ByMyTravel(mContext,pageIndex,pageSize,new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if (callback != null){
                    // This generic cast is unchecked, so only the RowsEntity class is verified at
                    // runtime. An element of another type surfaces later as a ClassCastException
                    // where it is used.
                    callback.onSuccess((RowsEntity<OrderEntityByMyTravel>) result,(Integer) tag);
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

    /**
     * Differs from getRunningOrder in endpoint and result type; use this one when the callback
     * expects a list.
     */
    public void getRunningOrders(final ResultCallback<List<OrderEntityByMyTravel>> callback) {
        HttpRequestUtils.GetMyRunningOrders_ByMyTravel(mContext,new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if (callback != null) {
                    callback.onSuccess((List<OrderEntityByMyTravel>) result, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException paramHttpException, String strMsg) {
                if (callback != null) {
                    callback.onError(strMsg, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errcode, String errmsg) {
                if (callback != null) {
                    callback.onError(errmsg, (Integer) tag);
                }
                return false;
            }

            // Loading progress is neither reported nor acted on, and the count and current values
            // are ignored.
            @Override
            public boolean onRequestLoading(Object tag, long count, long current, boolean isUploading) {
                return false;
            }

            // Cancellation is not forwarded, so after a cancel the callback receives nothing at
            // all.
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
