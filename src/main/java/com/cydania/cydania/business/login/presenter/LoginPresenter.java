/*
 * Checks phone login input, then runs LoginModel's verification-code and login requests on the
 * presenter's executor and passes their outcome to an OnUIListener. Results go through only while
 * both the listener and mViewRef are non-null, so replies that arrive when mViewRef is null are
 * dropped. detachView shuts the executor down before the base class detaches, so tasks still
 * waiting in its queue are never started.
 */
package com.cydania.cydania.business.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.login.model.LoginModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.CustomersEntity;
import com.cydania.cydania.utils.DialogUtil;

public class LoginPresenter extends BasePresenter<LoginModel>{


    public LoginPresenter(Context context) {
        super(context);

    }

    @Override
    protected LoginModel bindModel() {
        return new LoginModel(getContext());
    }

    /**
     * Checks the phone number before a code is requested. An empty or null value fails first, then
     * any length other than 11 characters, e.g. the 10-digit "1380013800" fails with the format
     * toast. Only the length is tested, not the characters. Each failure shows a toast and returns
     * false.
     */
    public boolean checkParamValide(String phonenum){
        if(TextUtils.isEmpty(phonenum)){
            new DialogUtil().showToastNormal(getContext(),"手机号不能为空");
            return  false;
        }
        if(phonenum.length()!=11){
            new DialogUtil().showToastNormal(getContext(),"手机号码格式有误");
            return  false;
        }
        return true;
    }

    /**
     * Runs the same phone checks as the one-argument overload, in the same order, then checks that
     * the code is not empty. The code's length and content are not checked.
     */
    public boolean checkParamValide(String phonenum,String code){
        if(TextUtils.isEmpty(phonenum)){
            new DialogUtil().showToastNormal(getContext(),"手机号不能为空");
            return  false;
        }
        if(phonenum.length()!=11){
            new DialogUtil().showToastNormal(getContext(),"手机号码格式有误");
            return  false;
        }
        if(TextUtils.isEmpty(code)){
            new DialogUtil().showToastNormal(getContext(),"验证码不能为空");
            return  false;
        }
        return true;
    }

    /*获取验证码*/
    public void getPhoneCode(final String phonenum,final OnUIListener<String> listener){
        // The model call starts inside the executor task, so this method returns without waiting
        // for the request.
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getPhoneCode(phonenum, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String content, int id) {
                        // Both checks guard every result: with no listener there is nowhere to
                        // report, and when mViewRef is null the result is discarded.
                        if (listener != null && mViewRef != null) {
                            listener.onSuccess(content,id);
                        }
                    }

                    @Override
                    public void onError(String errmsg, int id) {
                        if (listener != null && mViewRef != null) {
                            listener.onError(errmsg,id);
                        }
                    }

                });
            }
        });
    }

    // 登录
    public void login(final String phoneNumber,final String phoneCode,final boolean loginway,final OnUIListener<CustomersEntity> listener){
        // Uses the same scheduling and guards as getPhoneCode. loginway is passed through to the
        // model unchanged.
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().login(phoneNumber, phoneCode,loginway, new ResultCallback<CustomersEntity>() {
                    @Override
                    public void onSuccess( CustomersEntity  customersEntity,int tag) {
                        if (listener != null && mViewRef != null) {

                            listener.onSuccess(customersEntity,tag);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, int tag) {
                        if (listener != null && mViewRef != null) {

                            listener.onError(errorMsg,tag);
                        }
                    }
                });
            }
        });
    }


    @Override
    public void detachView() {
        // shutdownNow tries to interrupt running tasks and discards queued ones, so a request that
        // was submitted but not yet started is never sent. This runs before super.detachView.
        if (getExecuterService() != null) {
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
