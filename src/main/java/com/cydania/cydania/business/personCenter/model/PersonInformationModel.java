/*
 * Fetches the current customer's profile over HTTP and passes the outcome to a ResultCallback. The
 * network listener's hooks are reduced to one success path and one error path. The request needs
 * nothing beyond the context held by BaseModel, and the result object is cast to CustomersEntity
 * without a check.
 */
package com.cydania.cydania.business.personCenter.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.CustomersEntity;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class PersonInformationModel extends BaseModel {

    public PersonInformationModel(Context context) {
        super(context);
    }

    /**
     * 获取用户个人信息
     */
    public void  getPersonInfo(final ResultCallback<CustomersEntity> callback){
        HttpRequestUtils.GetCustomerInfoByID(mContext, new ACXResponseListener() {
            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                // The request tag is cast to Integer and unboxed for the callback. A tag of
                // another type throws ClassCastException, and a null tag throws
                // NullPointerException.
                if (callback!=null){
                    callback.onSuccess((CustomersEntity) result,(Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                // A cancelled request calls neither callback method, so a caller waiting on it
                // hears nothing.
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException e, String desc) {
                if (callback!=null){
                    callback.onError(desc,(Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errCode, String errMsg) {
                // Server-reported errors and transport failures both reach onError. The error code
                // and the HttpException are dropped, leaving only the message text.
                if (callback!=null){
                    callback.onError(errMsg,(Integer) tag);
                }
                return false;
            }
        });
    }

}
