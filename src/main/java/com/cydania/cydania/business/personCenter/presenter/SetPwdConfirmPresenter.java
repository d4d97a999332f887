/*
 * Submits a new password through SetPwdConfirmModel on the presenter's executor and forwards the
 * string result or error message to the listener while a view is attached. detachView stops the
 * executor with shutdownNow before the base detach, so a pending submission can be dropped.
 */
package com.cydania.cydania.business.personCenter.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.personCenter.model.SetPwdConfirmModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;

public class SetPwdConfirmPresenter extends BasePresenter<SetPwdConfirmModel> {
    public SetPwdConfirmPresenter(Context context) {
        super(context);
    }

    @Override
    protected SetPwdConfirmModel bindModel() {
        return new SetPwdConfirmModel(getContext());
    }

    /**
     * 修改密码
     */
    public void setPwdConfirm(final String pwd,final OnUIListener<String> listener){
        // pwd is not validated here; empty input is passed to the model unchanged.
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().setPwdConfirm(pwd, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s, int code) {
                        // When mViewRef is null the result is discarded; nothing stores it.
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
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
