/*
 * Sends a card recharge request through HttpRequestUtils.CardRecharge and adapts the listener's
 * events to a ResultCallback<String>. A success forwards the response string and the Integer tag.
 * A transport failure or a server error forwards only a message string and the tag, and other
 * events are ignored.
 */
package com.cydania.cydania.business.myWallet.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class CardRechargeModel extends BaseModel {
    public CardRechargeModel(Context mContext) {
        super(mContext);
    }

    /**
     * recharge_name and recharge_pws are passed on unchanged, with no checks here. A null callback
     * means that every outcome is discarded.
     */
    public void cardRecharge(String recharge_name,String recharge_pws,final ResultCallback<String> callback){
       HttpRequestUtils.CardRecharge(mContext, recharge_name, recharge_pws, new ACXResponseListener() {
           @Override
           public boolean onRequestSuccess(Object tag, Object responseInfo) throws JSONException {
               if(callback!=null)
               {
                   // Both casts are checked at runtime: a response that is not a String, or a tag
                   // that is not an Integer, throws ClassCastException.
                   callback.onSuccess((String)responseInfo, (Integer) tag);
               }
               return false;
           }

           @Override
           public boolean onRequestCancelled(Object tag) {
               // Cancellation is swallowed, so the caller gets no callback at all for a cancelled
               // recharge.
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
                   // The error code is not forwarded; only errmsg and the tag reach onError.
                   callback.onError(errmsg,(Integer)tag);
               }
               return false;
           }
       });
    }
}
