/*
 * Runs the password-reset verification steps on the presenter's executor through SetPwdModel:
 * requesting a code for a phone number, then submitting the number with that code. Unlike
 * SetPhonePresenter, it has no input checks. Outcomes reach the listener only while mViewRef is
 * non-null, and detachView shuts the executor down before the base class detaches.
 */
package com.cydania.cydania.business.personCenter.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.personCenter.model.SetPwdModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;

public class SetPwdPresenter extends BasePresenter<SetPwdModel> {
    public SetPwdPresenter(Context context) {
        super(context);
    }

    @Override
    protected SetPwdModel bindModel() {
        return new SetPwdModel(getContext());
    }

    /**
     * 获取验证码
     */
    public void getPhoneCode(final String phone,final OnUIListener<String> listener){
        // The phone number is handed to the model unchecked, so an empty or malformed value still
        // produces a request.
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getPhoneCode(phone, new ResultCallback<String>() {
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
    public void verifyMobile(final String phone,final String code,final OnUIListener<String> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                // Inside the callbacks, the parameter code shadows the verification-code argument
                // and holds the request tag value instead.
                getModel().verifyMobile(phone, code, new ResultCallback<String>() {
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
    @Override
    public void detachView() {
        if (getExecuterService()!=null) {
            // shutdownNow interrupts a running task and drops queued ones, so a verification
            // submitted just before detach may never run.
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
