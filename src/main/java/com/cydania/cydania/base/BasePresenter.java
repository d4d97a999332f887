/*
 * Default ACXResponseListener for presenters. Every callback returns false except onRequestError,
 * which first lets Common.checkLogin react to the error code and otherwise shows the message as a
 * toast. Subclasses override only the callbacks they need.
 */
package com.cydania.cydania.base;

import android.content.Context;

import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.DialogUtil;
import com.lidroid.xutils.exception.HttpException;

/**
 * 基础的presenter类，用于presenter的接口请求
 */

public class BasePresenter implements ACXResponseListener {

    Context mContext;

    public BasePresenter(Context context){
        mContext = context;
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
    public boolean onRequestCancelled(Object tag) {
        return false;
    }

    @Override
    public boolean onRequestSuccess(Object tag, Object result) {
        return false;
    }


    @Override
    public boolean onRequestFailure(Object tag, HttpException msg, String errorMsg) {
        return false;
    }
    @Override
    public boolean  onRequestError(Object tag, String code, String msg) {
        // When checkLogin reports true, this returns true with no toast; any other code falls
        // through to a toast of msg and a false result.
        boolean relogin = Common.checkLogin(mContext, code, msg);
        if(relogin){
            return true;
        }
        showNormalErrorToast(msg);
        return false;
    }


    public void showNormalErrorToast(String error) {
       new DialogUtil().showToastNormal(mContext,error);
    }
}
