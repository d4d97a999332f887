/*
 * Fetches order bill details for a cancelled-order screen. queryOrderBills queues a task on the
 * inherited executor that asks the model, built by bindModel, for an OrderDetailEntity. It relays
 * success or error to the listener. detachView stops the executor before the base class detaches.
 */
package com.cydania.cydania.business.mySchedule.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.mySchedule.model.OrderCancelDetailModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.OrderDetailEntity;

public class OrderCancelDetailPresenter extends BasePresenter<OrderCancelDetailModel> {

    public OrderCancelDetailPresenter(Context context) {
        super(context);
    }

    @Override
    protected OrderCancelDetailModel bindModel() {
        return new OrderCancelDetailModel(getContext());
    }


    /**
     * orderID and payInfo are passed to the model untouched. The call returns immediately, and the
     * listener runs on the model's callback thread.
     */
    public void queryOrderBills(final String orderID, final String payInfo, final OnUIListener<OrderDetailEntity> listener) {
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().queryOrderBills(orderID, payInfo, new ResultCallback<OrderDetailEntity>() {
                    @Override
                    public void onSuccess(OrderDetailEntity data, int tag) {
                        // Results are delivered only while the listener and mViewRef are both
                        // non-null; late results are dropped.
                        if (listener != null && mViewRef != null)
                            listener.onSuccess(data, tag);
                    }

                    @Override
                    public void onError(String error, int tag) {
                        if (listener != null && mViewRef != null)
                            listener.onError(error, tag);
                    }
                });
            }
        });
    }

    @Override
    public void detachView() {
        // Cancels queued bill queries and interrupts a running one before the base class detaches.
        if (getExecuterService() != null) {
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
