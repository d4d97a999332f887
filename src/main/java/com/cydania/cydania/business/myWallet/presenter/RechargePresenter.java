/*
 * Lists recharge history page by page: getRechargeDetailList sends page and size to RechargeModel
 * on the inherited executor and returns a RowsEntity of RechargeListEntity items to the listener.
 * The listener is called only while it and mViewRef are non-null, and detachView stops the
 * executor before the base teardown.
 */
package com.cydania.cydania.business.myWallet.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.myWallet.model.RechargeModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.RechargeListEntity;
import com.cydania.cydania.model.entity.RowsEntity;

public class RechargePresenter extends BasePresenter<RechargeModel> {
    public RechargePresenter(Context context) {
        super(context);
    }

    @Override
    protected RechargeModel bindModel() {
        return new RechargeModel(getContext());
    }

    /**
     * page and size are forwarded unchanged, with no bounds checks. Calls made after detachView do
     * not run, because the executor has already been shut down.
     */
    public void getRechargeDetailList(final int page, final int size,
                                      final OnUIListener<RowsEntity<RechargeListEntity>> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getRechargeDetailList(page, size,
                        new ResultCallback<RowsEntity<RechargeListEntity>>() {
                    @Override
                    public void onSuccess(RowsEntity<RechargeListEntity> data, int code) {
                        // If mViewRef is null the response is discarded, and the listener gets
                        // neither callback.
                        if (listener!=null&&mViewRef!=null){
                            listener.onSuccess(data,code);
                        }
                    }

                    @Override
                    public void onError(String errorMsg, int code) {
                        if (listener!=null&&mViewRef!=null){
                            listener.onError(errorMsg,code);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void detachView() {
        if (getExecuterService()!=null){
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
