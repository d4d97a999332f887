/*
 * Serves the online recharge screen with three requests, each wrapping an ACXResponseListener
 * around a ResultCallback. getBalanceYueData loads a DepositAmountEntity through GetMyAccount.
 * getCashBackOption loads a list of CashRuleBean. getCustomCash loads one CashRuleBean for an
 * amount the caller supplies. The handlers return false. Cancel, start and progress events are
 * never forwarded, and errors pass on only a message and the tag.
 */
package com.cydania.cydania.business.myWallet.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.CashRuleBean;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

import org.json.JSONException;

/**
 * 功能描述:在线充值
 */

public class OnlineRechargeModel extends BaseModel {
    public OnlineRechargeModel(Context mContext) {
        super(mContext);
    }

    /**
     * This is the same GetMyAccount call as MyWalletModel.getWalletMonetData, with null as the
     * trailing argument rather than a session user id.
     */
    public void getBalanceYueData( final ResultCallback<DepositAmountEntity> callback){
        HttpRequestUtils.GetMyAccount(mContext, new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object responseInfo) throws JSONException {
                if (callback!=null){
                    // A response that is not a DepositAmountEntity, or a tag that is not an
                    // Integer, throws ClassCastException.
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
        },null);
    }
    /**
     * Takes only the callback; the request is built from mContext alone.
     */
    public void getCashBackOption( final ResultCallback<List<CashRuleBean>> callback){
        HttpRequestUtils.GetCashBackOption(mContext, new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object responseInfo) throws JSONException {

               if(callback!=null){
                   // Because of erasure, the runtime check covers List only. A list holding other
                   // element types passes here and fails where the caller reads an item as a
                   // CashRuleBean.
                   callback.onSuccess((List<CashRuleBean>) responseInfo,(Integer)tag);
               }
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                // A cancelled request calls neither onSuccess nor onError.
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
     * studentMoney is forwarded as a String, unparsed, so format and range checks must happen
     * before this call or in the request helper.
     */
    public void getCustomCash(String studentMoney, final ResultCallback<CashRuleBean> callback){
        HttpRequestUtils.GetCustomCash(mContext, studentMoney, new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object responseInfo) throws JSONException {
                if(callback!=null){
                    // responseInfo must be a single CashRuleBean rather than a list like
                    // getCashBackOption's result; otherwise ClassCastException is thrown.
                    callback.onSuccess((CashRuleBean)responseInfo,(Integer)tag);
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
                    // errcode is not forwarded, so the caller sees server errors and transport
                    // failures in the same form.
                    callback.onError(errmsg,(Integer)tag);
                }
                return false;
            }
        });
    }
}
