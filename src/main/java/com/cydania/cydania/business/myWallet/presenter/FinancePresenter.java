/*
 * Loads paged finance records: getFinanceData forwards a page number and a row count to
 * FinanceModel on the inherited executor and passes back a RowsEntity of FinanceEntity items. The
 * listener sees the result only while it and mViewRef are non-null, and detachView stops the
 * executor before the base teardown.
 */
package com.cydania.cydania.business.myWallet.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.myWallet.model.FinanceModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.FinanceEntity;
import com.cydania.cydania.model.entity.RowsEntity;

public class FinancePresenter extends BasePresenter<FinanceModel> {
    public FinancePresenter(Context mContext) {
        super(mContext);
    }

    @Override
    protected FinanceModel bindModel() {
        return new FinanceModel(getContext());
    }

    /**
     * Page and Rows are forwarded as given, with no check for zero or negative values, so any
     * paging rules belong to the model.
     */
    public void getFinanceData(final int Page, final int Rows,
                               final OnUIListener<RowsEntity<FinanceEntity>> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getFinanceData(Page, Rows,
                        new ResultCallback<RowsEntity<FinanceEntity>>() {
                    @Override
                    public void onSuccess(RowsEntity<FinanceEntity> data, int code) {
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

    /**
     * After shutdownNow this presenter runs no further requests, so using the screen again needs a
     * new instance.
     */
    @Override
    public void detachView() {
        if (getExecuterService()!=null){
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
