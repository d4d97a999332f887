/*
 * Groups three deposit-screen requests, each wrapping an ACXResponseListener around a
 * ResultCallback. getMyAccount fetches a DepositAmountEntity for a session user id.
 * rechargeBalanceOrDeposit starts a payment through AllPaymentUtils, passing the same fixed
 * arguments as BalanceModel. getZhimaFreeZeData fetches a ZhimaFreeEntity. Every handler returns
 * false. Cancel, start and progress events never reach the callback, and onError receives only a
 * message and the tag.
 */
package com.cydania.cydania.business.myWallet.model;

import android.app.Activity;
import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.entity.ZhimaFreeEntity;
import com.cydania.cydania.utils.paypamnet.AllPaymentUtils;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

/**
 * 功能描述:缴纳保证金
 */

public class DepositModel extends BaseModel {
    public DepositModel(Context mContext) {
        super(mContext);
    }

    /**
     * sessionUserId is handed to GetMyAccount as its last argument, after the listener.
     * MyWalletModel and OnlineRechargeModel call the same request with null in that position.
     */
    public void getMyAccount(String sessionUserId, final ResultCallback<DepositAmountEntity> callback){

        HttpRequestUtils.GetMyAccount(mContext, new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object responseInfo) throws JSONException {

                if (callback!=null){
                    // The response must already be a DepositAmountEntity, because no parsing
                    // happens here. Any other type, or a non-Integer tag, throws
                    // ClassCastException.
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
                    // errcode is dropped, so server errors and transport failures arrive at the
                    // callback in the same shape.
                    callback.onError(errmsg,(Integer)tag);
                }
                return false;
            }
        },sessionUserId);

    }
    /**
     * Same flow as BalanceModel.rechargeBalanceOrDeposit. A change to the payment arguments has to
     * be made in both places to keep them in step.
     */
    public void rechargeBalanceOrDeposit(String payAccount,float amount, String type, final ResultCallback<String> callback){
        // The cast requires mContext to be an Activity. Building this model with an application
        // Context makes this line throw ClassCastException.
        AllPaymentUtils payUtil=new AllPaymentUtils((Activity) mContext);
        // "01" and "" are fixed arguments; only payAccount, amount and type come from the caller.
        payUtil.rechargeBalanceOrDeposit(mContext, "01","",payAccount,amount,type,new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object responseInfo) throws JSONException {
                if(callback!=null){

                    callback.onSuccess((String)responseInfo, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                // A cancelled payment produces no callback, so a screen that waits for onSuccess
                // or onError will keep waiting.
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

    /**
     * Takes no parameters besides the callback; only mContext goes to the request helper.
     */
    public void getZhimaFreeZeData(final ResultCallback<ZhimaFreeEntity> callback){
        HttpRequestUtils.GetZhimaFreeZeData(mContext, new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object responseInfo) throws JSONException {

                if (callback!=null){
                    // responseInfo must be a ZhimaFreeEntity and tag an Integer, or this handler
                    // throws ClassCastException.
                    callback.onSuccess((ZhimaFreeEntity) responseInfo,(Integer) tag);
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
                    // Only the message reaches the caller; errcode is not passed on.
                    callback.onError(errmsg,(Integer)tag);
                }
                return false;
            }
        });
    }
}
