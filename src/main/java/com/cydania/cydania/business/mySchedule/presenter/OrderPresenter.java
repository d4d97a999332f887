/*
 * Loads the user's orders on the inherited executor through the model built by bindModel.
 * getRunningOrder converts the model's single OrderEntity into an OrderEntityByMyTravel, including
 * an order duration computed by checkTime from the order state. getHistoryOrder and
 * getRunningOrders pass the model's results through unchanged. Every success and error is
 * forwarded only while the listener and mViewRef are non-null, and detachView shuts down the
 * executor.
 */
package com.cydania.cydania.business.mySchedule.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.mySchedule.model.OrderModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.OrderEntity;
import com.cydania.cydania.model.entity.OrderEntityByMyTravel;
import com.cydania.cydania.model.entity.RowsEntity;

import java.util.List;

public class OrderPresenter extends BasePresenter<OrderModel> {

    public OrderPresenter(Context context) {
        super(context);
    }

    @Override
    protected OrderModel bindModel() {
        return new OrderModel(getContext());
    }

    /**
     * 获取正在进行中的订单信息
     */
    public void getRunningOrder(final OnUIListener<OrderEntityByMyTravel> listener) {
        // The callback receives OrderEntity from the model but hands the listener an
        // OrderEntityByMyTravel. The conversion therefore happens on whatever thread the model
        // calls back on.
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getRunningOrder(new ResultCallback<OrderEntity>() {
                    @Override
                    public void onSuccess(OrderEntity orderByMyTravelEntity, int tag) {
                        // A null entity or an empty order id counts as "no running order". It is
                        // reported as onSuccess(null), not as an error, so listeners must handle a
                        // null result.
                        if (orderByMyTravelEntity != null && !TextUtils.isEmpty(orderByMyTravelEntity.getOrderID())) {
                            OrderEntityByMyTravel orderEntityByMyTravel = new OrderEntityByMyTravel();
                            orderEntityByMyTravel.setOrderID(orderByMyTravelEntity.getOrderID());
                            // An order without EVC info gets the EVC id "0" rather than null.
                            orderEntityByMyTravel.setEVCID(orderByMyTravelEntity.getEVCInfo() != null ? orderByMyTravelEntity.getEVCInfo().getEVCID() : "0");
                            orderEntityByMyTravel.setOrderCode(orderByMyTravelEntity.getOrderCode());
                            orderEntityByMyTravel.setOrderState(orderByMyTravelEntity.getOrderState());
                            orderEntityByMyTravel.setOrderApplyTime(orderByMyTravelEntity.getOrderApplyTime());
                            orderEntityByMyTravel.setOrderStartTime(orderByMyTravelEntity.getOrderStartTime());
                            orderEntityByMyTravel.setReturnEvcTime(orderByMyTravelEntity.getReturnEvcTime());
                            orderEntityByMyTravel.setBillAmount(orderByMyTravelEntity.getBillAmount());
                            orderEntityByMyTravel.setAPTaxInAmount(orderByMyTravelEntity.getBillAmount());
                            // The duration is stored as a string produced by checkTime, not as a
                            // number.
                            orderEntityByMyTravel.setOrderDuration(checkTime(orderByMyTravelEntity));
                            if (listener != null && mViewRef != null) {
                                listener.onSuccess(orderEntityByMyTravel, tag);
                            }
                        } else {
                            // Even the "no running order" case is dropped when the listener or
                            // mViewRef is null.
                            if (listener != null && mViewRef != null) {
                                listener.onSuccess(null, tag);
                            }
                        }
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
     * 计算订单时长，按状态取不同的时间字段
     */
    private String checkTime(OrderEntity entity) {
        // The source value depends on the order state. State "00" uses the duration time. State
        // "10" subtracts the seek time from the duration time. Any other state, including null,
        // uses the price-calculation time. A null entity is not handled and would fail here.
        int orderHour = 0;
        String orderState = entity.getOrderState();
        if ("00".equals(orderState)) {
            orderHour = entity.getDurationTime();
        } else if ("10".equals(orderState)) {
            orderHour = entity.getDurationTime() - entity.getSeekEVCTime();
        } else {
            orderHour = entity.getCalPriceTime();
        }
        // Zero or negative values, for example when the seek time exceeds the duration, are
        // clamped to 0.
        if (orderHour <= 0) {
            orderHour = 0;
        } else {
            // Integer division plus one always counts a started block as a whole one. For example,
            // 125 gives 125/60+1 = 3, 60 gives 2, and 1 gives 1.
            orderHour = orderHour / 60 + 1;
        }
        return orderHour + "";
    }

    /**
     * 获取历史订单
     */
    public void getHistoryOrder(final int startPos, final int pageSize, final OnUIListener<RowsEntity<OrderEntityByMyTravel>> listener) {
        // startPos and pageSize are handed to the model unchanged, and the RowsEntity page reaches
        // the listener as returned.
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getHistoryOrder(startPos, pageSize, new ResultCallback<RowsEntity<OrderEntityByMyTravel>>() {
                    @Override
                    public void onSuccess(RowsEntity<OrderEntityByMyTravel> data, int tag) {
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
     * Unlike getRunningOrder, the list comes back from the model already typed as
     * OrderEntityByMyTravel, so no conversion or duration calculation is done here.
     */
    public void getRunningOrders(final OnUIListener<List<OrderEntityByMyTravel>> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getRunningOrders(new ResultCallback<List<OrderEntityByMyTravel>>() {
                    @Override
                    public void onSuccess(List<OrderEntityByMyTravel> data, int tag) {
                        // A null or empty list is forwarded as is.
                        if (listener != null && mViewRef != null) {
                            listener.onSuccess(data, tag);
                        }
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
        // Cancels any queued or running order request before the base class detaches.
        if (getExecuterService() != null) {
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
