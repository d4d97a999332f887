/*
 * Drives the change-phone screen. It validates the input, requests a verification code, and
 * submits the code with the new number; each network step runs on the presenter's executor through
 * SetPhoneModel. Validation shows a toast for the first rule that fails and returns false, so
 * callers check it before calling getPhoneCode or setMobile. Results reach the listener only while
 * mViewRef is non-null.
 */
package com.cydania.cydania.business.personCenter.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.personCenter.model.SetPhoneModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.utils.DialogUtil;

public class SetPhonePresenter extends BasePresenter<SetPhoneModel> {
    public SetPhonePresenter(Context context) {
        super(context);
    }

    @Override
    protected SetPhoneModel bindModel() {
        return new SetPhoneModel(getContext());
    }

    /***
     * 请求验证码，验证手机号参数是否正确
     */
    public boolean checkParamValide(String phoneStr){
        boolean valide = false;
        // The checks run in order and stop at the first failure, so each call shows at most one
        // toast.
        if (TextUtils.isEmpty(phoneStr)){
            new DialogUtil().showToastNormal(getContext(),"手机号不能为空");
        }else if (phoneStr.replace(" ", "").length() != 11){
            new DialogUtil().showToastNormal(getContext(),"手机号码格式有误");
        }else {
            valide = true;
        }
        return valide;
    }
    /**
     * 提交code校验手机号和验证码
     */
    public boolean checkParamValide(String phoneStr,String imaCode){
        boolean valide = false;
        if (TextUtils.isEmpty(phoneStr)){
            new DialogUtil().showToastNormal(getContext(),"手机号不能为空");
        }else if (phoneStr.replace(" ", "").length() != 11){
            new DialogUtil().showToastNormal(getContext(),"手机号码格式有误");
        }else if (TextUtils.isEmpty(imaCode)){
            new DialogUtil().showToastNormal(getContext(),"验证码不能为空");
        }else {
            valide = true;
        }
        return valide;
    }
    /**
     * 获取验证码
     */
    public void getPhoneCode(final String phoneNumber,final OnUIListener<String> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getPhoneCode(phoneNumber, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s, int code) {
                        if (listener!=null&&mViewRef!=null){
                            listener.onSuccess(s,code);
                        }
                    }

                    @Override
                    public void onError(String s, int code) {
                        if (listener!=null&&mViewRef!=null){
                            listener.onError(s,code);
                        }
                    }
                });
            }
        });

    }
    /**
     * 提交code
     */
    public void setMobile(final String code,final String newMobile,final OnUIListener<String> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                // code here is the verification code. Inside the callbacks, however, code1 and
                // onError's parameter code hold the request tag value, and that parameter shadows
                // the outer code.
                getModel().setMobile(code, newMobile, new ResultCallback<String>(){
                    @Override
                    public void onSuccess(String s, int code1) {
                        if (listener!=null&&mViewRef!=null){
                            listener.onSuccess(s,code1);
                        }
                    }

                    @Override
                    public void onError(String s, int code) {
                        if (listener!=null&&mViewRef!=null){
                            listener.onError(s,code);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void detachView() {
        if (getExecuterService()!=null) {
            // shutdownNow interrupts a running request task and discards queued ones before the
            // base class detaches.
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
