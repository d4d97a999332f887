/*
 * Supports online recharge: it fetches the current balance, the list of CashRuleBean options and
 * the CashRuleBean for a custom amount, and switches between two payment-method icons. Each of the
 * three data calls queues a model request on the inherited executor and forwards the result to the
 * listener only while the listener and mViewRef are non-null. balancePaymentMethod touches only
 * views, so it runs on the caller's thread without the model. detachView ends the executor, after
 * which none of the data calls run.
 */
package com.cydania.cydania.business.myWallet.presenter;

import android.content.Context;
import android.widget.ImageView;

import com.cydania.cydania.R;
import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.myWallet.model.OnlineRechargeModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.CashRuleBean;
import com.cydania.cydania.model.entity.DepositAmountEntity;

import java.util.List;

public class OnlineRechargePresenter extends BasePresenter<OnlineRechargeModel>{
    public OnlineRechargePresenter(Context context) {
        super(context);
    }

    @Override
    protected OnlineRechargeModel bindModel() {
        return new OnlineRechargeModel(getContext());
    }

    /**
     * Takes no arguments and forwards to getBalanceYueData on the model. Note that the presenter's
     * method name ends in Date and the model's ends in Data.
     */
    public void getBalanceYueDate(final OnUIListener<DepositAmountEntity> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getBalanceYueData(new ResultCallback<DepositAmountEntity>() {
                    @Override
                    public void onSuccess(DepositAmountEntity data, int code) {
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
     * Two-way version of DepositPresenter's selector: 1 checks ivWeixin, and any other value, such
     * as 2 or 0, checks ivZhifubao. Both icons are set every time, so exactly one shows as
     * checked.
     */
    public void balancePaymentMethod(int chouseNumber, ImageView ivWeixin,
                                     ImageView ivZhifubao) {

        if (chouseNumber==1){
            ivWeixin.setBackgroundResource(R.mipmap.icon_payway_checked);
            ivZhifubao.setBackgroundResource(R.mipmap.icon_payway_normal);
        }else{
            ivWeixin.setBackgroundResource(R.mipmap.icon_payway_normal);
            ivZhifubao.setBackgroundResource(R.mipmap.icon_payway_checked);
        }
    }

    /**
     * The model's list reaches the listener as the same object, with no filtering or copying in
     * this class. An empty list is passed on like any other.
     */
    public void getCashBackOption(final OnUIListener<List<CashRuleBean>> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getCashBackOption(new ResultCallback<List<CashRuleBean>>() {
                    @Override
                    public void onSuccess(List<CashRuleBean> data, int code) {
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
     * money is a String passed through without parsing, and the model answers with a single
     * CashRuleBean for that amount.
     */
    public void getCustomCash(final String money, final OnUIListener<CashRuleBean> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getCustomCash(money, new ResultCallback<CashRuleBean>() {
                    @Override
                    public void onSuccess(CashRuleBean data, int code) {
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
