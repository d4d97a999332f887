/*
 * Submits one request that takes no parameters: applyDepositDisPay queues the FreeDepositModel
 * call on the inherited executor and passes its String result or error to the listener. Delivery
 * is skipped when the listener or mViewRef is null, and detachView shuts the executor down before
 * the base teardown.
 */
package com.cydania.cydania.business.myWallet.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.myWallet.model.FreeDepositModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;

public class FreeDepositPresenter extends BasePresenter<FreeDepositModel> {
    public FreeDepositPresenter(Context context) {
        super(context);
    }

    @Override
    protected FreeDepositModel bindModel() {
        return new FreeDepositModel(getContext());
    }

    /**
     * Returns at once. The outcome comes later through the listener, either as success data or as
     * an error message with its code.
     */
    public void applyDepositDisPay(final OnUIListener<String> listener) {
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().applyDepositDisPay(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data, int code) {
                        if (listener!=null&&mViewRef!=null){
                            listener.onSuccess(data,code);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, int code) {
                        if (listener!=null&&mViewRef!=null){
                            listener.onError(errorMsg,code);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void detachView() {
        if (getExecuterService()!=null){
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
