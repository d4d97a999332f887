/*
 * Backs the long-rent payment screen with two background queries: the order's bills and the wallet
 * account. Each method queues a task on the presenter's shared executor. The task calls the model
 * and forwards the result or error message to its OnUIListener only while the listener and
 * mViewRef are both non-null. The two queries are independent, so their results may arrive in
 * either order. detachView shuts the executor down before the base class detaches the view.
 */
package com.cydania.cydania.business.home.order.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.home.order.model.LongRentOrderPayModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.entity.OrderDetailEntity;

public class LongRentOrderPayPresenter extends BasePresenter<LongRentOrderPayModel> {
    public LongRentOrderPayPresenter(Context context) {
        super(context);
    }

    @Override
    protected LongRentOrderPayModel bindModel() {
        return new LongRentOrderPayModel(getContext());
    }
    /**
     * orderCode and parameter go to the model unchanged, and the bills arrive as one
     * OrderDetailEntity.
     */
    public void queryOrderBills(final String orderCode,final String parameter, final OnUIListener<OrderDetailEntity> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().queryOrderBills(orderCode, parameter,new ResultCallback<OrderDetailEntity>() {
                    @Override
                    public void onSuccess(OrderDetailEntity s, int tag) {
                        if (listener != null && mViewRef != null) {
                            // A late result is dropped once the view reference is null.
                            listener.onSuccess(s, tag);
                        }
                    }

                    @Override
                    public void onError(String msg, int tag) {
                        if (listener != null && mViewRef != null)
                            listener.onError(msg, tag);
                    }
                });
            }
        });
    }
    /**
     * Takes no request arguments. The account arrives as a DepositAmountEntity, or as an error
     * message.
     */
    public void getMyWalletAccount(final OnUIListener<DepositAmountEntity> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getMyWalletAccount(new ResultCallback<DepositAmountEntity>() {
                    @Override
                    public void onSuccess(DepositAmountEntity s, int tag) {
                        if (listener != null && mViewRef != null) {
                            listener.onSuccess(s, tag);
                        }
                    }

                    @Override
                    public void onError(String msg, int tag) {
                        if (listener != null && mViewRef != null)
                            listener.onError(msg, tag);
                    }
                });
            }
        });
    }

    @Override
    public void detachView() {
        // shutdownNow discards any still-queued query and interrupts a running one, so neither
        // query starts after detach.
        if (getExecuterService() != null) {
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }

}
