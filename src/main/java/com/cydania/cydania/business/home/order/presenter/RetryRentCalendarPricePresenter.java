/*
 * Serves the renewal price-calendar screen with three requests: long-rent info for a city and
 * model, a price estimate and the wallet balance. Each method submits a task to the base
 * presenter's executor. The task calls the model method of the same name and forwards its success
 * result or error message to the listener, but only while the listener and mViewRef are both
 * non-null. detachView shuts the executor down before the base detach, so requests must be issued
 * before it.
 */
package com.cydania.cydania.business.home.order.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.home.order.model.RetryRentCalendarPriceModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.entity.EstimateLongrentEntity;
import com.cydania.cydania.model.entity.calendar.LongRentInfo;

public class RetryRentCalendarPricePresenter extends BasePresenter<RetryRentCalendarPriceModel> {

    public RetryRentCalendarPricePresenter(Context context) {
        super(context);
    }

    @Override
    protected RetryRentCalendarPriceModel bindModel() {
        // Supplies the model that the request methods reach through getModel().
        return new RetryRentCalendarPriceModel(getContext());
    }

    /**
     * Unlike the booking screen's method of the same name, this takes cityCode before modelId and
     * delivers a typed LongRentInfo.
     */
    public void getCityModelLongRentInfo(final String cityCode, final String modelId, final OnUIListener<LongRentInfo> listener) {
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getCityModelLongRentInfo(cityCode, modelId, new ResultCallback<LongRentInfo>() {
                    @Override
                    public void onSuccess(LongRentInfo s, int taskID) {
                        // A callback that arrives after the view reference is cleared, or with no
                        // listener, is dropped silently.
                        if (listener != null && mViewRef != null) {
                            listener.onSuccess(s, taskID);
                        }
                    }

                    @Override
                    public void onError(String msg, int taskID) {
                        if (listener != null && mViewRef != null) {
                            listener.onError(msg, taskID);
                        }
                    }
                });
            }
        });
    }


    public void estimateLongrent(final String cityNo, final String carModelId, final String startTime, final String endTime,
                                 final String pickUpId, final String orderId, final OnUIListener<EstimateLongrentEntity> listener) {
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                // The six strings go to the model unchanged, in the order received.
                getModel().estimateLongrent(cityNo, carModelId, startTime, endTime, pickUpId, orderId, new ResultCallback<EstimateLongrentEntity>() {
                    @Override
                    public void onSuccess(EstimateLongrentEntity s, int taskID) {
                        if (listener != null && mViewRef != null) {
                            listener.onSuccess(s, taskID);
                        }
                    }

                    @Override
                    public void onError(String msg, int taskID) {
                        if (listener != null && mViewRef != null) {
                            listener.onError(msg, taskID);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取用户资产
     */
    public void getMyWalletAccount(final OnUIListener<DepositAmountEntity> listener) {
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                // Takes no input; the DepositAmountEntity comes straight from the model.
                getModel().getMyWalletAccount(new ResultCallback<DepositAmountEntity>() {
                    @Override
                    public void onSuccess(DepositAmountEntity s, int taskID) {
                        if (listener != null && mViewRef != null) {
                            listener.onSuccess(s, taskID);
                        }
                    }

                    @Override
                    public void onError(String msg, int taskID) {
                        if (listener != null && mViewRef != null) {
                            listener.onError(msg, taskID);
                        }
                    }
                });
            }
        });
    }


    @Override
    public void detachView() {
        if (getExecuterService() != null) {
            // Stops queued and running requests before the base detach, so no callback reaches a
            // detached screen through this executor.
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
