/*
 * Fetches the detail of one car model by its number and hands it to a ResultCallback as SubDeatal.
 * Server errors and transport failures both become onError with the description. Start, progress
 * and cancellation events produce no callback, so a cancelled request reports nothing.
 */
package com.cydania.cydania.business.home.order.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.SubDeatal;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class SubscribeCarModel extends BaseModel {
    public SubscribeCarModel(Context context) {
        super(context);
    }
    /**
     * carModelNo and the String tag are passed to GetEVCInfoDetailByID. The listener's own
     * parameter is named requestTag, so it does not shadow this argument. The callback receives
     * requestTag cast to Integer, not this String.
     */
    public void getEVCInfoDetailByID(String carModelNo, String tag,final ResultCallback<SubDeatal> callback){
        HttpRequestUtils.GetEVCInfoDetailByID(mContext, carModelNo, tag, new ACXResponseListener() {
            @Override
            public boolean onRequestStart(Object requestTag) {
                return false;
            }

            @Override
            public boolean onRequestLoading(Object requestTag, long total, long current, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object requestTag, Object result) throws JSONException {
                if (callback != null)
                    callback.onSuccess((SubDeatal) result,(Integer) requestTag);
                return false;
            }

            @Override
            public boolean onRequestError(Object requestTag, String erroeCode, String errorDescription) {
                if (callback != null)
                    callback.onError(errorDescription,(Integer) requestTag);
                return false;
            }

            @Override
            public boolean onRequestFailure(Object requestTag, HttpException e, String errorDescription) {
                // A transport failure is reported like a server error, and the HttpException is
                // not passed on.
                if (callback != null)
                    callback.onError(errorDescription,(Integer) requestTag);
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object requestTag) {
                return false;
            }
        });
    }
}
