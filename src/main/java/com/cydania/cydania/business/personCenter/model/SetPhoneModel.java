/*
 * Wraps the two HTTP calls used to change the account's phone number: requesting a verification
 * code for a number, then submitting that code with the number. Both handle results the same way.
 * On success the result is cast to String and passed on with the request tag as an int. Transport
 * failures and server errors both go to onError. A cancelled request reaches neither callback
 * method.
 */
package com.cydania.cydania.business.personCenter.model;

import android.content.Context;

import com.cydania.cydania.base.model.BaseModel;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.ResultCallback;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;

public class SetPhoneModel extends BaseModel {

    public SetPhoneModel(Context context) {
        super(context);
    }
    /**
     * 获取验证码
     */
    public void getPhoneCode(String phoneStr,final ResultCallback<String> callback){
        // No validation happens here; SetPhonePresenter.checkParamValide is the check on the
        // number shown in this code.
        HttpRequestUtils.GetMessageCode(mContext, phoneStr, new ACXResponseListener() {
            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if (callback!=null){
                    // The tag must be an Integer: another type throws ClassCastException, and null
                    // throws NullPointerException when unboxed.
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
                    // errCode is discarded, so callers can tell a server error from a transport
                    // failure only by the message text.
                    callback.onError(errMsg,(Integer) tag);
                }
                return false;
            }
        });
    }
    /**
     * 设置手机号
     */
    public void setMobile(String code,String phone,final ResultCallback<String> callback){
        // Argument order matters: here the verification code comes before the phone number, the
        // reverse of SetPwdModel.verifyMobile.
        HttpRequestUtils.SetMobile(mContext, code, phone, new ACXResponseListener() {
            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if (callback!=null){
                    // A result that is not a String throws ClassCastException inside this hook
                    // rather than reaching onError.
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
