/*
 * Fetches three kinds of server data through HttpRequestUtils, each time adapting the request
 * utility's ACXResponseListener to the simpler ResultCallback that presenters use. Every method
 * follows the same pattern. On success the result is cast to the expected entity type and passed
 * on with the request tag. Both transport failures and server errors become onError carrying only
 * the message. Cancel, progress and start events reach the callback not at all. Each listener
 * method returns false.
 */
package com.cydania.cydania;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.CustomersEntity;
import com.cydania.cydania.model.entity.NewestIDBean;
import com.cydania.cydania.model.entity.SeekCarTimeEntity;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class MainModel extends BaseModel {


    /**
     * The context is handed to BaseModel, which supplies the mContext that each request method
     * here passes to HttpRequestUtils.
     */
    public MainModel(Context context) {
        super(context);
    }


    /**
     * The callback may be null; the request still runs, but its outcome is then dropped silently.
     */
    public void getCustomerInfoByID(final ResultCallback<CustomersEntity> callback) {
        HttpRequestUtils.GetCustomerInfoByID(mContext, new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if (callback != null) {
                    // The result is assumed to already be a CustomersEntity. The tag is unboxed
                    // from Integer, so a non-Integer tag throws ClassCastException and a null tag
                    // throws NullPointerException.
                    callback.onSuccess((CustomersEntity) result, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException error, String msg) {
                if (callback != null) {
                    // Only the message is forwarded; the HttpException itself is discarded.
                    callback.onError(msg, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String code, String msg) {
                if (callback != null) {
                    // The server's error code is discarded, so the callback cannot tell this case
                    // from a transport failure.
                    callback.onError(msg, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long total, long current, boolean isCloudUploadFile) {
                return false;
            }

            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }
        });
    }

    /**
     * Same adaptation as getCustomerInfoByID, with the result cast to SeekCarTimeEntity.
     */
    public void getTimeToFindCar(final ResultCallback<SeekCarTimeEntity> callback) {
        HttpRequestUtils.GetTimeToFindCar(mContext, new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if (callback != null) {
                    callback.onSuccess((SeekCarTimeEntity) result, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException error, String msg) {
                if (callback != null) {
                    callback.onError(msg, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String code, String msg) {
                if (callback != null) {
                    callback.onError(msg, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long total, long current, boolean isCloudUploadFile) {
                return false;
            }

            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }
        });
    }

    /**
     * sCityNo is passed to the request unchanged; the result is cast to NewestIDBean and errors
     * are reported only by message.
     */
    public void getNewestIDs(String sCityNo, final ResultCallback<NewestIDBean> callback) {
        HttpRequestUtils.GetNewestIDs(mContext, sCityNo, new ACXResponseListener() {
            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if (callback != null) {
                    callback.onSuccess((NewestIDBean) result, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException error, String msg) {
                if (callback != null) {
                    callback.onError(msg, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String code, String msg) {
                if (callback != null) {
                    callback.onError(msg, (Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long total, long current, boolean isCloudUploadFile) {
                return false;
            }

            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }
        });
    }


}
