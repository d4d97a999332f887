/*
 * Wallet balance top-up presenter: it builds a BalanceModel from its context, forwards recharge
 * requests to it on the inherited executor, and passes the model's result back to the caller's
 * listener. Results reach the listener only while mViewRef is non-null, and detachView shuts the
 * executor down before the base teardown runs.
 */
package com.cydania.cydania.business.myWallet.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.myWallet.model.BalanceModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;

public class BalancePresenter extends BasePresenter<BalanceModel> {

    public BalancePresenter(Context context) {
        super(context);
    }

    @Override
    protected BalanceModel bindModel() {
        return new BalanceModel(getContext());
    }

    /**
     * Runs the model call on the executor instead of the caller's thread. The four arguments pass
     * through unchanged, and the method returns at once; the outcome arrives later through the
     * listener.
     */
    public void rechargeBalanceOrDeposit(final String payChannel, final float payChannelMoney,
                                         final String type,final OnUIListener<String> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().rechargeBalanceOrDeposit(payChannel, payChannelMoney, type,
                        new ResultCallback<String>() {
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
