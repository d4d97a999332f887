/*
 * Fetches the bills of an order on the presenter's executor and passes the OrderDetailEntity or
 * error message to the UI listener. Forwarding happens only while both the listener and mViewRef
 * are non-null. detachView stops the executor with shutdownNow before the base class detaches the
 * view.
 */
package com.cydania.cydania.business.home.order.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.home.order.model.LongRentBillingDetailModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.OrderDetailEntity;

public class LongRentBillingDetailPresenter extends BasePresenter<LongRentBillingDetailModel> {
    public LongRentBillingDetailPresenter(Context context) {
        super(context);
    }

    @Override
    protected LongRentBillingDetailModel bindModel() {
        return new LongRentBillingDetailModel(getContext());
    }
    /**
     * Returns immediately. orderCode and parameter go to the model unchanged, and the result
     * arrives later through listener.
     */
    public void queryOrderBills(final String orderCode,final String parameter, final OnUIListener<OrderDetailEntity> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().queryOrderBills(orderCode, parameter,new ResultCallback<OrderDetailEntity>() {
                    @Override
                    public void onSuccess(OrderDetailEntity s, int tag) {
                        // Drops results once the view reference is null.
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
        if (getExecuterService() != null) {
            // Discards queued tasks and interrupts any running task.
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }

}
