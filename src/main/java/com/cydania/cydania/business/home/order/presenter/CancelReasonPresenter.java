/*
 * Sends an order cancellation, consisting of a reason text and four identifiers, by running the
 * model call on the presenter's executor. The server's String reply or error message reaches the
 * UI listener only while both the listener and mViewRef are non-null. detachView shuts the
 * executor down before the base class detaches the view.
 */
package com.cydania.cydania.business.home.order.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.home.order.model.CancelReasonModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;

public class CancelReasonPresenter extends BasePresenter<CancelReasonModel> {
    public CancelReasonPresenter(Context context) {
        super(context);
    }

    @Override
    protected CancelReasonModel bindModel() {
        return new CancelReasonModel(getContext());
    }
    /**
     * All five strings are passed to the model in the same order, without checks. Empty or null
     * values therefore go on exactly as given.
     */
    public void cancelOrderReason(final String descr, final String ordercode, final String evchubid,
                                  final String evcid, final String rlid,final OnUIListener<String> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().cancelOrderReason(descr, ordercode, evchubid, evcid, rlid, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s, int tag) {
                        // Drops the reply once the view reference is null.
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
            // shutdownNow discards queued tasks and interrupts a running one.
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
