/*
 * Fetches one page of recharge history through HttpRequestUtils.GetRechargeDetails and passes it
 * on as a RowsEntity<RechargeListEntity>. Transport failures and server errors both become onError
 * with a message and the Integer tag. Cancel, start and progress events are ignored.
 */
package com.cydania.cydania.business.myWallet.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.RechargeListEntity;
import com.cydania.cydania.model.entity.RowsEntity;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class RechargeModel extends BaseModel {
    public RechargeModel(Context mContext) {
        super(mContext);
    }

    /**
     * Page and Rows pass through unchanged. This model neither checks them nor tracks the current
     * page, so the caller must keep pagination state.
     */
    public void getRechargeDetailList(int Page,int Rows,final ResultCallback<RowsEntity<RechargeListEntity>> callback){
        HttpRequestUtils.GetRechargeDetails(mContext, Page, Rows, new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object responseInfo) throws JSONException {
                if(callback!=null){
                    // Only RowsEntity is checked at runtime because generics are erased. Rows of
                    // another type cause ClassCastException later, when the caller reads them as
                    // RechargeListEntity.
                    callback.onSuccess((RowsEntity<RechargeListEntity>)responseInfo,(Integer)tag);
                }
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                // Cancellation is not reported to the callback.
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
                    // The error code is dropped; only errmsg and the tag are passed on.
                    callback.onError(errmsg,(Integer)tag);
                }
                return false;
            }
        });
    }

}
