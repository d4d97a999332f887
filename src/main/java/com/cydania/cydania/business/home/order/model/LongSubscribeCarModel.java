/*
 * Serves a long-rent flow with four requests: long-rent info for a car model in a city, an
 * estimate for a rental period, placing the booking, and the user's wallet account. Every method
 * wraps an anonymous ACXResponseListener around one HttpRequestUtils call and casts a success
 * result to its target type. Transport failures and server errors alike go to onError, with the
 * request tag cast to Integer. The class keeps no fields of its own, so any order between calls,
 * such as estimating before booking, is left to the caller.
 */
package com.cydania.cydania.business.home.order.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.entity.EstimateLongrentEntity;
import com.cydania.cydania.model.entity.OrderDetailEntity;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class LongSubscribeCarModel extends BaseModel {

    public LongSubscribeCarModel(Context context) {
        super(context);
    }

    /**
     * The callback is typed Object, so the result arrives uncast and the caller must check its
     * runtime type itself.
     */
    public void getCityModelLongRentInfo(String modelId, String cityCode, final ResultCallback<Object> callback) {
        HttpRequestUtils.GetCityModelLongRentInfo(mContext, modelId, cityCode, new ACXResponseListener() {
            // Start and progress events are ignored here and in every listener of this class.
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
                    // With no cast here, a wrong result type cannot fail inside the listener; it
                    // fails later, wherever the caller casts it.
                    callback.onSuccess(result, (Integer) tag);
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
     * All six arguments go to HttpRequestUtils.estimateLongrent in the same order. startTime and
     * endTime are Strings whose format is not checked here, and null or empty values, orderId
     * included, are not filtered.
     */
    public void estimateLongrent(String cityNo, String carModelId, String startTime, String endTime, String pickUpId, String orderId,
                                 final ResultCallback<EstimateLongrentEntity> callback) {
        HttpRequestUtils.estimateLongrent(mContext, cityNo, carModelId, startTime, endTime, pickUpId, orderId, new ACXResponseListener() {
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
                    // A result that is not an EstimateLongrentEntity throws ClassCastException
                    // inside this handler rather than reaching onError.
                    callback.onSuccess((EstimateLongrentEntity) result, (Integer) tag);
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
     * The order fields, customerId included, are forwarded in declaration order with no
     * validation. isUseLine is a String, not a boolean, so its accepted values are not constrained
     * here.
     */
    public void longRentBespeakOrder(String pickUpId, String returnId, String carModelId, String cityNo, String shouldReturnTime,
                                     String isUseLine, String startTime, String customerId, final ResultCallback<OrderDetailEntity.OrderInfoBean> callback) {
        HttpRequestUtils.longRentBespeakOrder(mContext, pickUpId, returnId, carModelId, cityNo, shouldReturnTime,
                isUseLine, startTime, customerId, new ACXResponseListener() {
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
                            // Success delivers the nested OrderDetailEntity.OrderInfoBean, not the
                            // outer OrderDetailEntity that queryOrderBills in the other models
                            // returns.
                            callback.onSuccess((OrderDetailEntity.OrderInfoBean) result, (Integer) tag);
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
                            // Only errmsg is forwarded, so a failed booking reaches the caller as
                            // text with no error code.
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
     * Same request and handling as getMyWalletAccount in LongRentOrderPayModel, including the
     * trailing null passed to GetMyAccount.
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
                    // A result of any type other than DepositAmountEntity throws
                    // ClassCastException here.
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
                    callback.onError(errmsg, (Integer) tag);
                }
                return false;
            }

            // Cancellation is swallowed: neither onSuccess nor onError fires, so a caller waiting
            // on one of them hears nothing.
            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }
        }, null);
    }
}
