/*
 * Loads the activity tags for a pick-up point and car away from the calling thread, then relays
 * them to the view's listener. getActivities queues a task on the presenter's executor, and that
 * task asks the model. The model's callback forwards success or error only while both the listener
 * and mViewRef are non-null. detachView shuts the executor down before the base class detaches the
 * view.
 */
package com.cydania.cydania.business.home.order.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.home.order.model.ActivityDescriptionModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.ActivityTagBean;

import java.util.List;

public class ActivityDescriptionPresenter extends BasePresenter<ActivityDescriptionModel> {
    public ActivityDescriptionPresenter(Context context) {
        super(context);
    }

    @Override
    protected ActivityDescriptionModel bindModel() {
        return new ActivityDescriptionModel(getContext());
    }

    public void getActivities(final String pointId, final String carId, final OnUIListener<List<ActivityTagBean>> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getActivities(pointId, carId, new ResultCallback<List<ActivityTagBean>>() {
                    @Override
                    public void onSuccess(List<ActivityTagBean> s, int tag) {
                        // A result that arrives after mViewRef is null is dropped and never
                        // reaches a detached view.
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
            // shutdownNow discards tasks still queued and interrupts any task already running.
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
