/*
 * Groups three requests used around an order: a list of AdviseBean for a city, the billing details
 * of an order, and the order's recorded position history. Each method passes an anonymous
 * ACXResponseListener to HttpRequestUtils and relays the outcome to its ResultCallback with the
 * request tag cast to Integer. Only requestAdvise decodes the body itself, parsing a JSON string
 * with Gson; the other two receive results already typed and just cast them. In all three,
 * transport failures and server errors both reach onError as a message, and start, progress and
 * cancellation are not passed on.
 */
package com.cydania.cydania.business.home.order.model;

import android.content.Context;
import android.text.TextUtils;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.AdviseBean;
import com.cydania.cydania.model.entity.HistoryTrackBean;
import com.cydania.cydania.model.entity.OrderDetailEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

import org.json.JSONException;

public class EndUseCarModel extends BaseModel {
    public EndUseCarModel(Context context) {
        super(context);
    }

    /**
     * Note the argument order: type goes before cityNo in the call, with the fixed value "0"
     * between them.
     */
    public void requestAdvise(String cityNo, String type, final ResultCallback<List<AdviseBean>> callback) {
        HttpRequestUtils.GetAdsByAPP(mContext, type, "0", cityNo, new ACXResponseListener() {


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

                // The result is expected to be raw JSON text; a non-String result throws
                // ClassCastException here.
                String jsondata = (String) result;
                // A null or empty body sends nothing at all: neither onSuccess nor onError is
                // called, so the caller is left waiting.
                if (!TextUtils.isEmpty(jsondata)) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the List<AdviseBean> element type
                    // that erasure would lose, so Gson builds AdviseBean objects instead of
                    // generic maps. Malformed JSON makes fromJson throw an unchecked
                    // JsonSyntaxException out of this handler.
                    List<AdviseBean> adviseBeanList = gson.fromJson(jsondata,
                            new TypeToken<List<AdviseBean>>() {
                            }.getType());
                    // The callback check comes after parsing, so the JSON is decoded even when no
                    // one will receive it.
                    if (callback != null) {
                        callback.onSuccess(adviseBeanList, (Integer) tag);
                    }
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
                // errcode is dropped here, as on every error path in this class.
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
     * Same request and handling as queryOrderBills in LongRentBillingDetailModel and
     * LongRentOrderPayModel; payInfo is passed through unchanged.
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

    public void queryOrderPosHistory(String orderID, final ResultCallback<List<HistoryTrackBean>> callback) {
        HttpRequestUtils.QueryOrderPosHistory(mContext, orderID, new ACXResponseListener() {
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
                    // Positions come back already parsed; the cast assumes the listener's result
                    // is a List of HistoryTrackBean.
                    callback.onSuccess((List<HistoryTrackBean>) result, (Integer) tag);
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
