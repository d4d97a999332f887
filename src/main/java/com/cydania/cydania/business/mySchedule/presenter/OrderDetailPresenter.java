/*
 * Serves an order detail screen with two independent background requests on the shared inherited
 * executor. queryOrderBills loads the order's bills as an OrderDetailEntity, and
 * queryOrderPosHistory loads its position history as a list of HistoryTrackBean. Both pass model
 * results straight to their listeners. Because the requests share one executor, detachView cancels
 * both kinds at once.
 */
package com.cydania.cydania.business.mySchedule.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.mySchedule.model.OrderDetailModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.HistoryTrackBean;
import com.cydania.cydania.model.entity.OrderDetailEntity;

import java.util.List;

public class OrderDetailPresenter extends BasePresenter<OrderDetailModel> {

    public OrderDetailPresenter(Context context) {
        super(context);
    }

    @Override
    protected OrderDetailModel bindModel() {
        return new OrderDetailModel(getContext());
    }


    /**
     * Queued on the same executor as queryOrderPosHistory. The two can run in either order
     * relative to each other, so the view must not rely on which listener fires first.
     */
    public void queryOrderBills(final String orderID, final String payInfo, final OnUIListener<OrderDetailEntity> listener) {
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().queryOrderBills(orderID, payInfo, new ResultCallback<OrderDetailEntity>() {
                    @Override
                    public void onSuccess(OrderDetailEntity data, int tag) {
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

    /**
     * The track list is forwarded exactly as the model returns it; no sorting, filtering or null
     * check happens here.
     */
    public void queryOrderPosHistory(final String OrderID, final OnUIListener<List<HistoryTrackBean>> listener) {
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().queryOrderPosHistory(OrderID, new ResultCallback<List<HistoryTrackBean>>() {
                    @Override
                    public void onSuccess(List<HistoryTrackBean> data, int tag) {
                        // A null listener or null mViewRef makes the history result disappear
                        // silently.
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
        // shutdownNow stops pending bill and history requests together before the base class
        // detaches.
        if (getExecuterService() != null) {
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
