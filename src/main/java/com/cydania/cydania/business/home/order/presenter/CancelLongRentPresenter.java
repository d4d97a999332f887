/*
 * Fetches the cancellation penalty rules for an order on the presenter's executor and passes the
 * resulting CancelRuleInfo to the UI listener. The model callback forwards success or error only
 * while the listener and mViewRef are both non-null. detachView stops the executor with
 * shutdownNow before the base class detaches the view.
 */
package com.cydania.cydania.business.home.order.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.home.order.model.CancelLongRentModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.CancelRuleInfo;

public class CancelLongRentPresenter extends BasePresenter<CancelLongRentModel> {
    public CancelLongRentPresenter(Context context) {
        super(context);
    }
    @Override
    protected CancelLongRentModel bindModel() {
        return new CancelLongRentModel(getContext());
    }
    /**
     * Returns at once. The result or error message arrives later through listener, and orderId
     * goes to the model unchanged.
     */
    public void getCancelOrderPenaltyInfo(final String orderId,final OnUIListener<CancelRuleInfo> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getCancelOrderPenaltyInfo(orderId, new ResultCallback<CancelRuleInfo>() {
                    @Override
                    public void onSuccess(CancelRuleInfo s, int tag) {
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
            // Discards queued tasks and interrupts any running task, so no new model call starts
            // after detach.
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
