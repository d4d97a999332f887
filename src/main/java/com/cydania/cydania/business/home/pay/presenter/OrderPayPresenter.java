/*
 * Runs the payment page's five data requests off the calling thread. Each public method queues a
 * Runnable on the executor from BasePresenter, the Runnable calls the matching OrderPayModel
 * method, and the model's result or error is relayed to the view's OnUIListener. Relaying happens
 * only while both the listener and mViewRef are non-null, so a result that arrives after the view
 * reference is gone is dropped. The model comes from bindModel, built on the presenter's Context,
 * and detachView shuts the executor down.
 */
package com.cydania.cydania.business.home.pay.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.home.pay.model.OrderPayModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.entity.OrderDetailEntity;
import com.cydania.cydania.model.entity.OrderEntity;
import com.cydania.cydania.model.entity.YouhuiJuanBean;
import com.cydania.cydania.model.entity.pay.DiscountCouponBean;

public class OrderPayPresenter extends BasePresenter<OrderPayModel> {

    public OrderPayPresenter(Context context){
        super(context);
    }

    @Override
    protected OrderPayModel bindModel() {
        // Supplies the model that getModel returns, sharing this presenter's Context.
        return new OrderPayModel(getContext());
    }


    /**
     * @desc 获取当前进行中的订单
     */
    public void getMyRunningOrderData( final OnUIListener<OrderEntity> listener){
        // The Runnable only starts the model call; the outcome arrives later through the
        // ResultCallback, on whatever thread the request layer uses.
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getMyRunningOrderData(new ResultCallback<OrderEntity>() {
                    @Override
                    public void onSuccess(OrderEntity s, int tag) {
                        // The mViewRef check keeps results from being delivered once no view is
                        // attached; the tag is passed through unchanged so the view can tell
                        // requests apart.
                        if(listener != null && mViewRef !=null){
                            listener.onSuccess(s,tag);
                        }
                    }

                    @Override
                    public void onError(String error, int tag) {
                        // Errors are forwarded under the same condition, including the immediate
                        // not-logged-in error with tag 0 that the model reports.
                        if(listener != null && mViewRef !=null){
                            listener.onError(error, tag);
                        }
                    }
                });
            }
        });
    }


    /**
     * 获取折扣默认数据
     */
    public void getDefaultDiscountData(final String orderID, final OnUIListener<DiscountCouponBean> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                // The order id is captured as final so the queued Runnable can pass it to the
                // model later.
                getModel().getDefaultDiscountData(orderID,new ResultCallback<DiscountCouponBean>() {
                    @Override
                    public void onSuccess(DiscountCouponBean s, int tag) {
                        if(listener != null && mViewRef !=null){
                            listener.onSuccess(s,tag);
                        }
                    }

                    @Override
                    public void onError(String error, int tag) {
                        if(listener != null && mViewRef !=null){
                            listener.onError(error, tag);
                        }
                    }
                });
            }
        });
    }


    /**
     * 获取优惠劵默认数据
     */
    public void getDefaultCouponData(final String orderId, final OnUIListener<YouhuiJuanBean> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                // Same pattern; the coupon result or error is relayed only while a view is
                // attached.
                getModel().getDefaultCouponData(orderId,new ResultCallback<YouhuiJuanBean>() {
                    @Override
                    public void onSuccess(YouhuiJuanBean s, int tag) {
                        if(listener != null && mViewRef !=null){
                            listener.onSuccess(s,tag);
                        }
                    }

                    @Override
                    public void onError(String error, int tag) {
                        if(listener != null && mViewRef !=null){
                            listener.onError(error, tag);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取订单详情数据
     */
    public void getOrderDetail(final String orderID, final OnUIListener<OrderDetailEntity> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                // Same pattern for order details, keyed by the captured order id.
                getModel().getOrderDetail(orderID,new ResultCallback<OrderDetailEntity>() {
                    @Override
                    public void onSuccess(OrderDetailEntity s, int tag) {
                        if(listener != null && mViewRef !=null){
                            listener.onSuccess(s,tag);
                        }
                    }

                    @Override
                    public void onError(String error, int tag) {
                        if(listener != null && mViewRef !=null){
                            listener.onError(error, tag);
                        }
                    }
                });
            }
        });
    }

    /**
     * @desc 支付 获取余额
     */
    public void getMyWalletAccount(final OnUIListener<DepositAmountEntity> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                // Same pattern for the wallet balance, which takes no order id.
                getModel().getMyWalletAccount(new ResultCallback<DepositAmountEntity>() {
                    @Override
                    public void onSuccess(DepositAmountEntity s, int tag) {
                        if(listener != null && mViewRef !=null){
                            listener.onSuccess(s,tag);
                        }
                    }

                    @Override
                    public void onError(String error, int tag) {
                        if(listener != null && mViewRef !=null){
                            listener.onError(error, tag);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void detachView() {

        // The executor is shut down before the base detach runs; shutdownNow interrupts running
        // tasks, and queued Runnables that have not started never reach the model.
        if(getExecuterService()!= null) {
            getExecuterService().shutdownNow();
        }

        super.detachView();
    }
}
