/*
 * Wraps two HTTP requests for discount coupons: the per-status coupon counts, and one page of
 * coupons filtered by a flag. Each method hands HttpRequestUtils the Context inherited from
 * BaseModel plus an anonymous ACXResponseListener, which turns the request layer's events into
 * ResultCallback calls. On success the untyped result is cast to the expected entity. Transport
 * failures and server errors both become onError with only a message string. Start, cancel and
 * progress events are ignored, and with a null callback the request still runs but its outcome is
 * discarded.
 */
package com.cydania.cydania.business.discountCoupon.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.RowsEntity;
import com.cydania.cydania.model.entity.coupon.CouponBean;
import com.cydania.cydania.model.entity.coupon.CouponCountEntity;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class CouponsListModel  extends BaseModel{
    public CouponsListModel(Context context) {
        super(context);
    }

    /**
     * Fetches the counts that the coupon screen shows in its tab titles. In every forwarded event
     * the request tag is cast to Integer and unboxed, so the request layer has to supply an
     * Integer tag with each success or error.
     */
    public void getCouponsDataCount( final ResultCallback<CouponCountEntity> callback) {
        HttpRequestUtils.GeVouchersNumber(mContext, new ACXResponseListener() {
            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if (callback!=null){
                    CouponCountEntity couponCountEntity= (CouponCountEntity) result;
                    callback.onSuccess(couponCountEntity, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException e, String s) {
                // Network-level failure: only the message string s is passed on, and the
                // HttpException itself is dropped.
                if (callback!=null){
                    callback.onError(s, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errcode, String errmsg) {
                // Server-reported error: errcode is not forwarded, so callers see only errmsg.
                if (callback!=null){
                    callback.onError(errmsg, (Integer) tag);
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
     * Page, Rows and flag are passed unchanged to QueryVouchersListByFlag, and the outcome is
     * relayed the same way as in getCouponsDataCount.
     */
    public void queryVouchersListByUserID(int Page, int Rows, final int flag, final ResultCallback<RowsEntity<CouponBean>> callback){
        HttpRequestUtils.QueryVouchersListByFlag(mContext, Page, Rows, flag, new ACXResponseListener(){

            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if (callback!=null){
                    // The cast is unchecked because generic types are erased, so it cannot verify
                    // the element type; a payload whose rows are not CouponBean would only fail
                    // when an element is read.
                    RowsEntity<CouponBean> couponCountEntity= (RowsEntity<CouponBean>) result;
                    callback.onSuccess(couponCountEntity, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException e, String s) {
                if (callback!=null){
                    callback.onError(s, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errcode, String errmsg) {
                if (callback!=null){
                    callback.onError(errmsg, (Integer) tag);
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
}
