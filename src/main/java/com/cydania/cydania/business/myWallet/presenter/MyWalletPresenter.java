/*
 * Loads the wallet summary: getWalletMoneyData runs MyWalletModel's getWalletMonetData on the
 * inherited executor and hands the DepositAmountEntity result to the caller's listener. The
 * success and error paths share the same null checks on the listener and mViewRef, and detachView
 * shuts the executor down before the base teardown.
 */
package com.cydania.cydania.business.myWallet.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.myWallet.model.MyWalletModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.DepositAmountEntity;

public class MyWalletPresenter extends BasePresenter<MyWalletModel> {
    public MyWalletPresenter(Context context) {
        super(context);
    }

    @Override
    protected MyWalletModel bindModel() {
        return new MyWalletModel(getContext());
    }

    public void getWalletMoneyData(final OnUIListener<DepositAmountEntity> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                // The model method's name differs from this presenter's by one letter, so a search
                // for one name will not find the other.
                getModel().getWalletMonetData(new ResultCallback<DepositAmountEntity>() {
                    @Override
                    public void onSuccess(DepositAmountEntity data, int code) {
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
