/*
 * Looks up violation details for a string of violation IDs and hands the parsed
 * IllegalDetailEntity, or an error message, to a ResultCallback.
 * HttpRequestUtils.GetMyIllegal_ByLID builds and sends the request. This model only supplies the
 * Context from BaseModel and maps the listener's events onto the callback's two outcomes.
 */
package com.cydania.cydania.business.mySchedule.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.IllegalDetailEntity;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class IllegalDetailModel extends BaseModel{
    public IllegalDetailModel(Context mContext) {
        super(mContext);
    }

    /**
     * LViolationIDList goes to the request as one string, so several IDs reach it only in whatever
     * single string the caller builds.
     */
    public void queryIllegalByLID(String LViolationIDList, final ResultCallback<IllegalDetailEntity> callback){
        HttpRequestUtils.GetMyIllegal_ByLID(mContext, LViolationIDList, new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if (callback != null){
                    callback.onSuccess((IllegalDetailEntity) result,(Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException paramHttpException, String strMsg) {
                if (callback != null){
                    callback.onError(strMsg,(Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errcode, String errmsg) {
                // The server's errcode is dropped and only errmsg is forwarded. The callback
                // therefore cannot tell this server-side error from a transport failure reported
                // by onRequestFailure.
                if (callback != null){
                    callback.onError(errmsg,(Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long count, long current, boolean isUploading) {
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
        });
    }
}
