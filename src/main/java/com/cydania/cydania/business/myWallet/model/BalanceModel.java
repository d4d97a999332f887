/*
 * Starts a payment through AllPaymentUtils.rechargeBalanceOrDeposit and reports the listener's
 * outcome to a ResultCallback<String>. A success passes the response string and the Integer tag to
 * onSuccess. Both failure paths pass a message and the tag to onError.
 */
package com.cydania.cydania.business.myWallet.model;

import android.app.Activity;
import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.utils.paypamnet.AllPaymentUtils;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class BalanceModel extends BaseModel{
    public BalanceModel(Context mContext) {
        super(mContext);
    }

    /**
     * mContext must be an Activity, because it is cast for AllPaymentUtils; any other Context
     * throws ClassCastException before a request starts. If callback is null, all outcomes are
     * silently dropped.
     */
    public void rechargeBalanceOrDeposit(String payAccount,float amount, String type, final ResultCallback<String> callback){
        AllPaymentUtils payUtil=new AllPaymentUtils((Activity) mContext);
        // The arguments "01" and "" are fixed here and also in
        // DepositModel.rechargeBalanceOrDeposit; payAccount, amount and type are forwarded
        // unchanged.
        payUtil.rechargeBalanceOrDeposit(mContext, "01","",payAccount,amount,type,new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object responseInfo) throws JSONException {
                if(callback!=null){
                    // responseInfo must be a String and tag an Integer; any other runtime type
                    // throws ClassCastException inside this handler.
                    callback.onSuccess((String)responseInfo, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                // Cancel, start and progress events reach no callback, so a cancelled request
                // calls neither onSuccess nor onError.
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
                    // Only errmsg is forwarded; errcode is dropped, so the caller cannot tell this
                    // path from a transport failure except by the message text.
                    callback.onError(errmsg,(Integer)tag);
                }
                return false;
            }
        });
    }
}
