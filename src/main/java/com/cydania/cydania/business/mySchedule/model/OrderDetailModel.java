/*
 * Provides two independent order queries, one for an order's bills and one for its position
 * history. Each sends one HttpRequestUtils request and adapts the listener's events to a
 * ResultCallback. On success the result is cast to the callback's type and the tag is passed as an
 * Integer. Both error events become onError with a message only, and loading, start and cancel
 * events are ignored. The two methods share nothing but the Context held by BaseModel.
 */
package com.cydania.cydania.business.mySchedule.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.HistoryTrackBean;
import com.cydania.cydania.model.entity.OrderDetailEntity;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

import org.json.JSONException;

public class OrderDetailModel extends BaseModel{

    public OrderDetailModel(Context mContext) {
        super(mContext);
    }

    /**
     * Uses the same request and handling as OrderCancelDetailModel.queryOrderBills, and the two
     * stay alike only while they are changed together.
     */
    public void queryOrderBills(String ORDERID,String LBILLNOS, final ResultCallback<OrderDetailEntity> callback) {
        HttpRequestUtils.GETEVCOrderBills_V305(mContext,ORDERID,LBILLNOS,new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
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
     * Loads the recorded position history of one order, which reaches the callback as a list of
     * HistoryTrackBean.
     */
    public void queryOrderPosHistory(String ORDERID, final ResultCallback<List<HistoryTrackBean>> callback) {
        HttpRequestUtils.QueryOrderPosHistory(mContext,ORDERID,new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if (callback != null){
                    // The cast to List<HistoryTrackBean> is unchecked, so only the List type is
                    // verified here. A list holding other element types fails later, when an
                    // element is read as a HistoryTrackBean.
                    callback.onSuccess((List<HistoryTrackBean>) result,(Integer) tag);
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

            // Both error paths call onError with only a message, so callers cannot tell a server
            // error code from a network failure.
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
}
