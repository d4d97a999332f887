/*
 * Requests one page of promotion data for the message list and passes the result to a
 * ResultCallback. getPromotionData sends pageNum, pageSize and type through
 * HttpRequestUtils.GetPromotionList. The anonymous listener adapts its six hooks to the callback's
 * two methods. Loading, start and cancel are ignored.
 */
package com.cydania.cydania.business.messageCenter.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.PromotionBean;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class SystemMessageModel extends BaseModel {
    public SystemMessageModel(Context context) {
        super(context);
    }

    /**
     * The request tag is unboxed into the callback's int argument, so it must be a non-null
     * Integer. Every hook returns false.
     */
    public void getPromotionData(int pageNum, int pageSize, int type, final ResultCallback<PromotionBean> callback) {
        HttpRequestUtils.GetPromotionList(mContext, pageNum, pageSize, type, new ACXResponseListener() {
            @Override
            public boolean onRequestLoading(Object tag, long count, long current, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object tag, Object bean) throws JSONException {
                if (callback != null) {
                    // A null callback is tolerated: the response is then discarded after the
                    // request completes.
                    callback.onSuccess((PromotionBean) bean, (int) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException error, String msg) {
                if (callback != null) {
                    // Both failure and server error reach onError with only the message text; the
                    // exception and code are not passed on.
                    callback.onError(msg, (int) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String code, String msg) {
                if (callback != null) {
                    callback.onError(msg, (int) tag);
                }
                return false;
            }
        });
    }
}
