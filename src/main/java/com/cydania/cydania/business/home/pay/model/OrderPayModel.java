/*
 * Wraps five payment-page requests (the running order, the default discount, order details, wallet
 * balance and the best coupon for an order), each as a call into HttpRequestUtils with an
 * anonymous ACXResponseListener. Every listener casts the untyped result to the entity type the
 * method promises and passes it to the caller's ResultCallback, with the request tag unboxed to an
 * int. Transport failures and server errors both end in onError, so the callback cannot tell them
 * apart. Start, cancel and loading events are ignored, and a null callback simply drops the
 * outcome. No state is kept beyond the Context held by BaseModel.
 */
package com.cydania.cydania.business.home.pay.model;

import android.content.Context;
import android.text.TextUtils;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.entity.OrderDetailEntity;
import com.cydania.cydania.model.entity.OrderEntity;
import com.cydania.cydania.model.entity.YouhuiJuanBean;
import com.cydania.cydania.model.entity.pay.DiscountCouponBean;
import com.cydania.cydania.utils.CacheInfo;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

/**
 * <p>
 * 类描述：支付页面  数据 model </br>
 */
public class OrderPayModel extends BaseModel {

    public OrderPayModel(Context context) {
        super(context);
    }

    /**
     * @desc 获取当前进行中的订单
     */
    public void getMyRunningOrderData( final ResultCallback <OrderEntity> callback ){

        // A request is sent only when a user ID is cached; otherwise no request is made and the
        // callback gets a not-logged-in error with tag 0 at once, on the calling thread.
        if(!TextUtils.isEmpty(CacheInfo.getUserID(mContext))){
            HttpRequestUtils.GetMyRunningOrder_V40(mContext,new ACXResponseListener() {

                @Override
                public boolean onRequestStart(Object tag) {
                    // Start, cancel and loading notifications carry nothing the caller needs, so
                    // these handlers do nothing and return false.
                    return false;
                }

                @Override
                public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                    if(callback != null) {
                        // The casts require the request layer to deliver an OrderEntity and an
                        // Integer tag; any other result type, or a null tag, throws here inside
                        // the listener instead of reaching the callback.
                        callback.onSuccess((OrderEntity) result, (int) tag);
                    }
                    return false;
                }

                @Override
                public boolean onRequestFailure(Object tag, HttpException e, String msg) {

                    if(callback != null) {
                        // A transport failure is reported with the message from the request layer;
                        // the HttpException itself is not passed on.
                        callback.onError(msg, (int) tag);
                    }
                    return false;
                }

                @Override
                public boolean onRequestError(Object tag, String s, String s2) {
                    if(callback != null) {
                        // Of the two strings, only the second is forwarded, so the caller sees the
                        // error text but never the first value.
                        callback.onError(s2, (int) tag);
                    }
                    return false;
                }

                @Override
                public boolean onRequestCancelled(Object tag) {
                    return false;
                }

                @Override
                public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
                    return false;
                }
            });
        }else{
            if (callback != null) {
                callback.onError("用户未登录", 0);
            }
        }

    }

    /**
     * 获取折扣默认数据
     */
    public void getDefaultDiscountData(String orderID, final ResultCallback <DiscountCouponBean> callback ){

        // The order id is passed through unchecked, and unlike the running-order request there is
        // no login check before sending.
        HttpRequestUtils.GetDefaultDiscount(mContext,orderID, new ACXResponseListener() {

            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if(callback != null) {
                    callback.onSuccess((DiscountCouponBean) result, (int) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException e, String msg) {

                if(callback != null) {
                    callback.onError(msg, (int) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String s, String s2) {
                if(callback != null) {
                    callback.onError(s2, (int) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }
        });
    }
    /**
     * 获取订单详情数据
     */
    public void getOrderDetail(String OrderID, final ResultCallback <OrderDetailEntity> callback ){
        // Same relay pattern; the result must be an OrderDetailEntity. The third argument is
        // passed as null.
        HttpRequestUtils.GETEVCOrderBills_V305(mContext,OrderID,null, new ACXResponseListener() {
            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if(callback != null) {
                    callback.onSuccess((OrderDetailEntity) result, (int) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException e, String msg) {
                // Failure and server error both go to onError, using the message and errmsg
                // respectively.
                if(callback != null) {
                    callback.onError(msg, (int) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errcode, String errmsg) {
                if(callback != null) {
                    callback.onError(errmsg, (int) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
                return false;
            }
        });
    }

    /**
     * @desc 支付 获取余额
     */
    public void getMyWalletAccount(final ResultCallback <DepositAmountEntity> callback){

        // The listener is the second argument here, and a trailing null follows it; the result
        // must be a DepositAmountEntity.
        HttpRequestUtils.GetMyAccount(mContext,new ACXResponseListener() {
            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if(callback != null) {
                    callback.onSuccess((DepositAmountEntity) result, (int) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException e, String msg) {

                if(callback != null) {
                    callback.onError(msg, (int) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String s, String s2) {
                if(callback != null) {
                    callback.onError(s2, (int) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
                return false;
            }
        },null);
    }

    /**
     * 获取优惠卷默认数据
     */
    public void getDefaultCouponData(String orderId, final ResultCallback <YouhuiJuanBean> callback) {

        // Asks for the coupon to preselect for this order; the result must be a YouhuiJuanBean or
        // the cast below throws.
        HttpRequestUtils.GetBestCouponForPreference(mContext, orderId, new ACXResponseListener() {

            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if(callback != null) {
                    callback.onSuccess((YouhuiJuanBean) result, (int) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException e, String msg) {
                if(callback != null) {
                    callback.onError(msg, (int) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errcode, String errmsg) {
                if(callback != null) {
                    // Only errmsg reaches the caller; errcode is dropped.
                    callback.onError(errmsg, (int) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }
        });
    }
}
