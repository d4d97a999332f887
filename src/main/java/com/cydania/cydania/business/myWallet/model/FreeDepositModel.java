/*
 * Sends the request made by HttpRequestUtils.applyDepositDisPay and hands the outcome to a
 * ResultCallback<String>. A success forwards the response string and the Integer tag. Failures
 * forward a message and the tag, and other events are ignored.
 */
package com.cydania.cydania.business.myWallet.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class FreeDepositModel extends BaseModel {
    public FreeDepositModel(Context mContext) {
        super(mContext);
    }
    /**
     * Takes no input besides the callback, so everything the request needs must come from mContext
     * or the request helper.
     */
    public void applyDepositDisPay(final ResultCallback<String> callback){
        HttpRequestUtils.applyDepositDisPay(mContext, new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object responseInfo) throws JSONException {
                if (callback!=null){
                    // The result must arrive as a String and the tag as an Integer, otherwise this
                    // throws ClassCastException.
                    callback.onSuccess((String) responseInfo,(Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                // Cancellation reaches no callback, so a cancelled request calls neither onSuccess
                // nor onError.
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
                    // errcode is dropped, leaving errmsg as the only detail the caller gets about
                    // a server error.
                    callback.onError(errmsg,(Integer)tag);
                }
                return false;
            }
        });
    }
}
