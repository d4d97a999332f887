/*
 * Runs three independent queries for the end-of-use screen: an AdviseBean list for a latitude and
 * longitude, the bills of an order, and the position history of an order. Each method queues a
 * task on the presenter's executor. That task calls the matching model method and forwards success
 * or error to its OnUIListener only while the listener and mViewRef are non-null. All three share
 * one executor, so detachView's shutdownNow stops any of them still queued or running.
 */
package com.cydania.cydania.business.home.order.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.home.order.model.EndUseCarModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.AdviseBean;
import com.cydania.cydania.model.entity.HistoryTrackBean;
import com.cydania.cydania.model.entity.OrderDetailEntity;

import java.util.List;

public class EndUseCarPresenter extends BasePresenter<EndUseCarModel> {
    public EndUseCarPresenter(Context context) {
        super(context);
    }
    @Override
    protected EndUseCarModel bindModel() {
        return new EndUseCarModel(getContext());
    }
    /**
     * lat and lng stay strings and are passed to the model without checks here.
     */
    public void requestAdvise(final String lat, final String lng, final OnUIListener<List<AdviseBean>> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().requestAdvise(lat, lng, new ResultCallback<List<AdviseBean>>() {
                    @Override
                    public void onSuccess(List<AdviseBean> s, int tag) {
                        if (listener != null && mViewRef != null) {
                            // A result that arrives after the view reference is null is dropped.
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
     * orderCode and parameter go to the model's queryOrderBills unchanged, and the bills come back
     * as one OrderDetailEntity.
     */
    public void queryOrderBills(final String orderCode,final String parameter, final OnUIListener<OrderDetailEntity> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().queryOrderBills(orderCode, parameter,new ResultCallback<OrderDetailEntity>() {
                    @Override
                    public void onSuccess(OrderDetailEntity s, int tag) {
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
    /**
     * Returns the position history of the order as a list of HistoryTrackBean.
     */
    public void queryOrderPosHistory(final String OrderId, final OnUIListener<List<HistoryTrackBean>> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().queryOrderPosHistory(OrderId, new ResultCallback<List<HistoryTrackBean>>() {
                    @Override
                    public void onSuccess(List<HistoryTrackBean> s, int tag) {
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
            // shutdownNow discards queued tasks and interrupts a running one. It runs before
            // super.detachView, so no new query starts against a detaching view.
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
