/*
 * Wraps three refund-related requests in HttpRequestUtils, each adapting an ACXResponseListener to
 * a ResultCallback. getMyAccount loads a DepositAmountEntity for a session user id.
 * applyDepositFund sends a request whose result is a String. returnCash sends an account string
 * and expects a ReturnCashBean, which is a type nested in DepositRefundActivity. Cancel, start and
 * progress events are ignored, and every handler returns false.
 */
package com.cydania.cydania.business.myWallet.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.business.myWallet.view.DepositRefundActivity;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

/**
 * 功能描述:保证金退款
 */

public class DepositRefundModel extends BaseModel {
    public DepositRefundModel(Context mContext) {
        super(mContext);

    }

    /**
     * The request is the same one DepositModel.getMyAccount sends. sessionUserId goes in as the
     * argument after the listener.
     */
    public void getMyAccount(String sessionUserId, final ResultCallback<DepositAmountEntity> callback){
        HttpRequestUtils.GetMyAccount(mContext, new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object responseInfo) throws JSONException {
                if (callback!=null){
                    // No conversion happens here: a response that is not a DepositAmountEntity, or
                    // a tag that is not an Integer, throws ClassCastException.
                    callback.onSuccess((DepositAmountEntity) responseInfo,(Integer) tag);
                }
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

            @Override
            public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException e, String msg) {
                if(callback!=null)
                {
                    callback.onError(msg,(Integer)tag);
                }
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errcode, String errmsg) {
                if(callback!=null)
                {
                    callback.onError(errmsg,(Integer)tag);
                }
                return false;
            }
        },sessionUserId);

    }

    /**
     * DepositFund is forwarded unchanged as the trailing argument of applyDepositFund, after the
     * listener.
     */
    public void applyDepositFund(String DepositFund, final ResultCallback<String> callback){
        HttpRequestUtils.applyDepositFund(mContext, new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object responseInfo) throws JSONException {
                if (callback!=null){
                    // The String cast means the request helper must deliver its result already as
                    // a String.
                    callback.onSuccess((String) responseInfo,(Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                // Cancellation is not reported, so neither onSuccess nor onError runs for a
                // cancelled refund application.
                return false;
            }

            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException e, String msg) {
                if(callback!=null)
                {
                    callback.onError(msg,(Integer)tag);
                }
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errcode, String errmsg) {
                if(callback!=null)
                {
                    // errcode is discarded; the caller receives only errmsg and the tag.
                    callback.onError(errmsg,(Integer)tag);
                }
                return false;
            }
        },DepositFund);

    }

    /**
     * appointAccount is passed on unchanged and is not validated here. The result type ties this
     * model to DepositRefundActivity through its nested ReturnCashBean.
     */
    public void returnCash(String appointAccount, final ResultCallback<DepositRefundActivity.ReturnCashBean> callback){
        HttpRequestUtils.ReturnCash(mContext, appointAccount, new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object responseInfo) throws JSONException {

                if (callback!=null){
                    // The response must be a DepositRefundActivity.ReturnCashBean, and the tag an
                    // Integer, or ClassCastException is thrown.
                    callback.onSuccess((DepositRefundActivity.ReturnCashBean) responseInfo,(Integer) tag);
                }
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

            @Override
            public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException e, String msg) {
                if(callback!=null)
                {
                    callback.onError(msg,(Integer)tag);
                }
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errcode, String errmsg) {
                if(callback!=null)
                {
                    callback.onError(errmsg,(Integer)tag);
                }
                return false;
            }
        });
    }
}
