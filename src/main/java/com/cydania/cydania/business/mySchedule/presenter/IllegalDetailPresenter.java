/*
 * Fetches the detail record for one lid on the inherited executor through the model built by
 * bindModel. The result, an IllegalDetailEntity or an error string, is relayed to the caller's
 * listener. detachView stops the executor before the base class detaches.
 */
package com.cydania.cydania.business.mySchedule.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.mySchedule.model.IllegalDetailModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.IllegalDetailEntity;

public class IllegalDetailPresenter extends BasePresenter<IllegalDetailModel> {
    public IllegalDetailPresenter(Context context) {
        super(context);
    }

    @Override
    protected IllegalDetailModel bindModel() {
        return new IllegalDetailModel(getContext());
    }

    /**
     * Non-blocking: the lookup is queued on the executor, and the listener fires on the thread the
     * model uses for its callback.
     */
    public void queryIllegalByLID(final String lid, final OnUIListener<IllegalDetailEntity> listener) {
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().queryIllegalByLID(lid, new ResultCallback<IllegalDetailEntity>() {
                    @Override
                    public void onSuccess(IllegalDetailEntity data, int tag) {
                        // The result is forwarded only while both the listener and mViewRef are
                        // non-null; otherwise it is silently discarded.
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
        // Pending lookups are dropped and a running one is interrupted before the base class
        // detaches.
        if (getExecuterService() != null) {
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
