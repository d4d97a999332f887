/*
 * Submits a new password over HTTP and passes the outcome to a ResultCallback<String>. On success
 * the result is cast to String. Transport failures and server-reported errors are both sent to
 * onError with their message text. The cancellation and progress hooks do nothing, so a cancelled
 * request reaches no callback.
 */
package com.cydania.cydania.business.personCenter.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class SetPwdConfirmModel extends BaseModel {
    public SetPwdConfirmModel(Context context) {
        super(context);
    }

    /**
     * 修改密码
     */
    public void setPwdConfirm(String pwd,final ResultCallback<String> callback){
        // The password is passed on as given; neither this method nor SetPwdConfirmPresenter
        // checks its length or content.
        HttpRequestUtils.SetPwdConfirm(mContext, pwd, new ACXResponseListener() {
            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if (callback!=null){
                    // The tag is cast to Integer and unboxed, so it must be a non-null Integer.
                    callback.onSuccess((String) result,(Integer) tag);
                }
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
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
                if (callback!=null){
                    callback.onError(errMsg,(Integer) tag);
                }
                return false;
            }
        });
    }
}
