/*
 * Fetches one page of IllegalCarEntity data through HttpRequestUtils.GetIllegal and delivers it,
 * or an error message, to a ResultCallback. The caller controls paging by passing the page number
 * and size on each call. The model keeps no cursor or other state between calls.
 */
package com.cydania.cydania.business.mySchedule.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.IllegalCarEntity;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class IllegalModel extends BaseModel{
    public IllegalModel(Context mContext) {
        super(mContext);
    }

    /**
     * pageNum and pageSize are forwarded unchecked, so zero or negative values reach the request
     * as they are. Each call starts an independent request with its own listener.
     */
    public void getIllegalData(int pageNum, int pageSize, final ResultCallback<IllegalCarEntity> callback){
        HttpRequestUtils.GetIllegal(mContext, pageNum, pageSize, new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if (callback != null){
                    callback.onSuccess((IllegalCarEntity) result,(Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException paramHttpException, String strMsg) {
                // The HttpException is dropped and only strMsg is passed on, so callers see every
                // failure as text alone.
                if (callback != null){
                    callback.onError(strMsg,(Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errcode, String errmsg) {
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
