/*
 * Fetches one page of promotion entries over HTTP and passes the outcome to a ResultCallback.
 * getPromotionData hands paging and type to HttpRequestUtils.GetPromotionList and adapts its
 * listener. A success forwards the parsed PromotionBean. A transport failure or a server error
 * forwards only the message. Each result is paired with the request tag as an int.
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

public class GoodActModel extends BaseModel {
    public GoodActModel(Context context) {
        super(context);
    }

    /**
     * Every handler returns false, and each callback call is skipped when callback is null, so a
     * null callback still sends the request but ignores the result. The tag is cast to int, so the
     * request must carry a non-null Integer tag.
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
                    // The bean is cast to PromotionBean, so the request must yield that type for
                    // this listener.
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
                    // Failure here and error below report identically, dropping the HttpException
                    // and the error code, so callers cannot tell the two apart.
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
