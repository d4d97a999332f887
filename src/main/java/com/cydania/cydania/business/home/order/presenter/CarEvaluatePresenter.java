/*
 * Submits an evaluation of an order, made of three rating strings and free-text remarks, by
 * running the model call on the presenter's executor. The String reply or error message reaches
 * the UI listener only while the listener and mViewRef are both non-null. detachView shuts the
 * executor down before the base class detaches the view.
 */
package com.cydania.cydania.business.home.order.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.home.order.model.CarEvaluateModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;

public class CarEvaluatePresenter extends BasePresenter<CarEvaluateModel> {
    public CarEvaluatePresenter(Context context) {
        super(context);
    }

    @Override
    protected CarEvaluateModel bindModel() {
        return new CarEvaluateModel(getContext());
    }

    /**
     * The five strings go to the model unchanged and in the same order. No range or emptiness
     * check on the ratings happens here.
     */
    public void orderEvaluation(final String orderId, final String subscribe, final String appearance,
                                final String cleanliness,final String remarks,final OnUIListener<String> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().orderEvaluation(orderId, subscribe, appearance, cleanliness,remarks, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s, int tag) {
                        // Drops the reply if the view reference has been cleared.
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
            // shutdownNow discards queued tasks and interrupts any running one.
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
