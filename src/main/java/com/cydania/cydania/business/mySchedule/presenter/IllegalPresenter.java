/*
 * Loads one page of IllegalCarEntity data on the inherited executor through the model built by
 * bindModel. It relays success or error to the caller's listener, and stops the executor in
 * detachView.
 */
package com.cydania.cydania.business.mySchedule.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.mySchedule.model.IllegalModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.IllegalCarEntity;

public class IllegalPresenter extends BasePresenter<IllegalModel> {

    public IllegalPresenter(Context context) {
        super(context);
    }

    @Override
    protected IllegalModel bindModel() {
        return new IllegalModel(getContext());
    }


    /**
     * pageNum and pageSize are passed through to the model unchanged, with no range check here.
     * The call returns immediately, and the listener fires on the thread the model calls back on.
     */
    public void getIllegalData(final int pageNum , final int pageSize, final OnUIListener<IllegalCarEntity> listener) {
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getIllegalData(pageNum,pageSize,new ResultCallback<IllegalCarEntity>() {
                    @Override
                    public void onSuccess(IllegalCarEntity data, int tag) {
                        // A page that arrives after the listener or mViewRef became null is
                        // dropped rather than delivered.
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
        // Stops queued and in-flight page loads before the base class detaches.
        if (getExecuterService() != null) {
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }


}
