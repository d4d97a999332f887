/*
 * Runs the coupon model's two requests for the coupon list screen and relays their results to the
 * screen's OnUIListener. Each public method submits a Runnable to the executor from BasePresenter,
 * and the model request starts from that worker. The ResultCallback passes success or error on
 * only while both the listener and mViewRef are non-null. detachView shuts that executor down
 * before the base class detaches.
 */
package com.cydania.cydania.business.discountCoupon.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.discountCoupon.model.CouponsListModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.RowsEntity;
import com.cydania.cydania.model.entity.coupon.CouponBean;
import com.cydania.cydania.model.entity.coupon.CouponCountEntity;

public class CouponsListPresenter extends BasePresenter<CouponsListModel> {
    public CouponsListPresenter(Context context) {
        super(context);
    }

    @Override
    protected CouponsListModel bindModel() {
        return new CouponsListModel(getContext());
    }

    public void getCouponsDataCount(final OnUIListener<CouponCountEntity> listener) {

        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getCouponsDataCount(new ResultCallback<CouponCountEntity>() {
                    @Override
                    public void onSuccess(CouponCountEntity result, int requestTag) {
                        // When mViewRef is null the response is dropped instead of being
                        // delivered, and the same check guards the error path below.
                        if (listener != null && mViewRef != null) {
                            listener.onSuccess(result, requestTag);
                        }
                    }

                    @Override
                    public void onError(String error, int requestTag) {
                        if (listener != null && mViewRef != null) {
                            listener.onError(error, requestTag);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same dispatch as getCouponsDataCount; the parameters are final so that the anonymous
     * Runnable and callback can capture them.
     */
    public void queryVouchersListByUserID(final int Page, final int Rows, final int flag, final OnUIListener<RowsEntity<CouponBean>> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().queryVouchersListByUserID(Page, Rows, flag, new ResultCallback<RowsEntity<CouponBean>>() {
                    @Override
                    public void onSuccess(RowsEntity<CouponBean> result, int requestTag) {
                        if (listener != null && mViewRef != null) {
                            listener.onSuccess(result, requestTag);
                        }
                    }

                    @Override
                    public void onError(String error, int requestTag) {
                        if (listener != null && mViewRef != null) {
                            listener.onError(error, requestTag);
                        }
                    }
                });
            }
        });
    }
    @Override
    public void detachView() {
        // shutdownNow drops tasks still queued and interrupts running ones, so requests that have
        // not yet been started from the executor are never sent. It runs before super.detachView
        // so that pending submissions are cancelled first.
        if (getExecuterService()!=null){
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
