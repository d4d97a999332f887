/*
 * Recharges by number and password: cardRecharge queues the CardRechargeModel call on the
 * inherited executor and hands success or error back to the listener. Each callback is dropped
 * when the listener or mViewRef is null, so a response that arrives after that is not delivered.
 */
package com.cydania.cydania.business.myWallet.presenter;

import android.content.Context;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.myWallet.model.CardRechargeModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;

public class CardRechargePresenter extends BasePresenter<CardRechargeModel> {
    public CardRechargePresenter(Context context) {
        super(context);
    }

    @Override
    protected CardRechargeModel bindModel() {
        return new CardRechargeModel(getContext());
    }


    public void cardRecharge(final String number, final String pass,
                             final OnUIListener<String> listener) {
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().cardRecharge(number, pass,
                        new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String data, int code) {
                                // Both callbacks use the same guard. A null listener is allowed
                                // and means the result is ignored.
                                if (listener != null && mViewRef != null) {
                                    listener.onSuccess(data, code);
                                }
                            }

                            @Override
                            public void onError(String errorMsg, int code) {
                                if (listener != null && mViewRef != null) {
                                    listener.onError(errorMsg, code);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Shuts the executor down first, so queued requests stop, and then runs the base teardown. The
     * executor takes no new requests afterwards.
     */
    @Override
    public void detachView() {
        if (getExecuterService() != null) {
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
