/*
 * Loads the wallet screen's account data with HttpRequestUtils.GetMyAccount and passes the
 * DepositAmountEntity to a ResultCallback. Failures become onError with a message and the Integer
 * tag. Cancel, start and progress events are ignored.
 */
package com.cydania.cydania.business.myWallet.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class MyWalletModel extends BaseModel {
    public MyWalletModel(Context mContext) {
        super(mContext);
    }

    /**
     * Unlike DepositModel.getMyAccount, this takes no session user id and passes null as the
     * request's trailing argument.
     */
    public void getWalletMonetData(final ResultCallback<DepositAmountEntity> callback){
        HttpRequestUtils.GetMyAccount(mContext, new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object responseInfo) throws JSONException {
                if (callback!=null){
                    // The response must already be a DepositAmountEntity and the tag an Integer,
                    // or ClassCastException is thrown here.
                    callback.onSuccess((DepositAmountEntity) responseInfo,(Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                // No callback fires on cancellation.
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
                    // Only errmsg reaches the caller; errcode is dropped.
                    callback.onError(errmsg,(Integer)tag);
                }
                return false;
            }
        },null);
    }
}
