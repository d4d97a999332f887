/*
 * Sends a deposit refund request without blocking the caller. refundDepositBound queues a task on
 * the inherited executor, and that task passes the order id, refund type and account to the model
 * built by bindModel. The model's success or error result is relayed to the caller's listener.
 * detachView shuts the executor down before the base class detaches.
 */
package com.cydania.cydania.business.mySchedule.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.mySchedule.model.DepositExpenseAccoutModel;
import com.cydania.cydania.business.mySchedule.view.DepositExpenseAccoutActivity;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;

public class DepositExpenseAccoutPresenter extends BasePresenter<DepositExpenseAccoutModel> {

    public DepositExpenseAccoutPresenter(Context context) {
        super(context);
    }

    @Override
    protected DepositExpenseAccoutModel bindModel() {
        return new DepositExpenseAccoutModel(getContext());
    }


    /**
     * Returns at once because the model call runs on the executor thread. The listener is invoked
     * on whatever thread the model calls back on; nothing here switches threads.
     */
    public void refundDepositBound(final String orderId, final String refundBondType, final String refundAccount,
                                   final OnUIListener<DepositExpenseAccoutActivity.DepositResultBean> listener) {
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().refundDepositBound(orderId, refundBondType, refundAccount, new ResultCallback<DepositExpenseAccoutActivity.DepositResultBean>() {
                    @Override
                    public void onSuccess(DepositExpenseAccoutActivity.DepositResultBean data, int tag) {
                        // Both paths drop the result, without queuing it, when the listener or
                        // mViewRef is null, so a request that finishes after that point reaches
                        // nobody.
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
        // shutdownNow discards requests still queued and interrupts the one running, so stale
        // refund results are not delivered after the view goes away.
        if (getExecuterService() != null) {
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
