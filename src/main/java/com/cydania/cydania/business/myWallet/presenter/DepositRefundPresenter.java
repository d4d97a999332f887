/*
 * Drives deposit refunds: it reads account amounts, submits applyDepositFund for a money amount,
 * and calls returnCash for appointAccount, whose result type is the ReturnCashBean nested in
 * DepositRefundActivity. Every call is queued on the inherited executor, and its model callback is
 * forwarded to the caller's listener only while the listener and mViewRef are non-null. detachView
 * shuts that executor down, so no call made afterwards runs.
 */
package com.cydania.cydania.business.myWallet.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.myWallet.model.DepositRefundModel;
import com.cydania.cydania.business.myWallet.view.DepositRefundActivity;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.DepositAmountEntity;

public class DepositRefundPresenter extends BasePresenter<DepositRefundModel> {
    public DepositRefundPresenter(Context context) {
        super(context);
    }

    @Override
    protected DepositRefundModel bindModel() {
        return new DepositRefundModel(getContext());
    }

    /**
     * Same flow as DepositPresenter.getMyAccount, but backed by DepositRefundModel. carInfo passes
     * through as given.
     */
    public void getMyAccount(final String carInfo, final OnUIListener<DepositAmountEntity> listener) {
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getMyAccount(carInfo,new ResultCallback<DepositAmountEntity>() {
                    @Override
                    public void onSuccess(DepositAmountEntity data, int code) {
                        // A response that arrives once mViewRef is null is dropped without notice,
                        // and neither callback fires.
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

    /**
     * money stays a String here and is forwarded without parsing or range checks; an empty string
     * reaches the model unchanged.
     */
    public void applyDepositFund(final String money, final OnUIListener<String> listener) {
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().applyDepositFund(money,new ResultCallback<String>() {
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

    /**
     * The success payload type is declared inside the activity class, so this presenter depends on
     * DepositRefundActivity for ReturnCashBean. Errors arrive as a message and a code, as in the
     * other calls.
     */
    public void returnCash(final String appointAccount, final OnUIListener<DepositRefundActivity.ReturnCashBean> listener) {
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().returnCash(appointAccount,new ResultCallback<DepositRefundActivity.ReturnCashBean>() {
                    @Override
                    public void onSuccess(DepositRefundActivity.ReturnCashBean data, int code) {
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

    /**
     * Executor shutdown comes first and cancels requests not yet started; then the base detach
     * runs.
     */
    @Override
    public void detachView() {
        if (getExecuterService()!=null){
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
