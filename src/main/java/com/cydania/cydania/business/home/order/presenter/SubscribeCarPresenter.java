/*
 * Loads one SubDeatal detail record, identified by rlid and evcid, through a task on the base
 * presenter's executor. The result or error message is forwarded to the listener only while the
 * listener and mViewRef are non-null. detachView shuts the executor down before the base detach.
 */
package com.cydania.cydania.business.home.order.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.home.order.model.SubscribeCarModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.SubDeatal;

public class SubscribeCarPresenter extends BasePresenter<SubscribeCarModel> {

    public SubscribeCarPresenter(Context context) {
        super(context);
    }

    @Override
    protected SubscribeCarModel bindModel() {
        return new SubscribeCarModel(getContext());
    }

    public void getEVCInfoDetailByID(final String rlid, final String evcid, final OnUIListener<SubDeatal> listener) {
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                // rlid and evcid are passed to the model unchanged, in that order.
                getModel().getEVCInfoDetailByID(rlid, evcid, new ResultCallback<SubDeatal>() {
                    @Override
                    public void onSuccess(SubDeatal s, int taskID) {
                        // The if statement has no braces, so it guards only the single listener
                        // call on the next line.
                        if (listener != null && mViewRef != null)
                            listener.onSuccess(s, taskID);
                    }

                    @Override
                    public void onError(String msg, int taskID) {
                        if (listener != null && mViewRef != null)
                            listener.onError(msg, taskID);
                    }
                });
            }
        });
    }

    @Override
    public void detachView() {
        if (getExecuterService() != null) {
            // Cancels queued and running work before the base class detaches the view.
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
