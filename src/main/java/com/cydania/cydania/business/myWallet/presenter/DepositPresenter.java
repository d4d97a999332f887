/*
 * Backs the deposit screen: it loads account amounts, submits balance or deposit recharges,
 * fetches ZhimaFreeEntity data and toggles three payment-method icons. The three network methods
 * share one pattern: they queue a model call on the inherited executor, then pass the model's
 * success or error to the caller's listener only while that listener and mViewRef are non-null.
 * balancePaymentMethod works directly on views and uses neither the model nor the executor, so
 * like any Android view update it belongs on the UI thread.
 */
package com.cydania.cydania.business.myWallet.presenter;

import android.content.Context;
import android.widget.ImageView;

import com.cydania.cydania.R;
import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.myWallet.model.DepositModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.entity.ZhimaFreeEntity;

public class DepositPresenter extends BasePresenter<DepositModel> {
    public DepositPresenter(Context context) {
        super(context);
    }

    @Override
    protected DepositModel bindModel() {
        return new DepositModel(getContext());
    }

    /**
     * carInfo is passed to the model untouched. The method returns immediately, and the
     * DepositAmountEntity arrives later through the listener.
     */
    public void getMyAccount(final String carInfo, final OnUIListener<DepositAmountEntity> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getMyAccount(carInfo,new ResultCallback<DepositAmountEntity>() {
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
     * Marks exactly one of three payment icons as checked and resets the other two. A value of 1
     * selects yuer, 2 selects ivWeixin, and any other value, including 0 or a negative number,
     * selects ivZhifubao.
     */
    public void balancePaymentMethod(int chouseNumber, ImageView yuer, ImageView ivWeixin,
                                     ImageView ivZhifubao) {
        // Every branch sets all three backgrounds, so a previous selection never stays checked;
        // for example, switching from 1 to 3 resets yuer to normal.
        if (chouseNumber==1){
            yuer.setBackgroundResource(R.mipmap.icon_payway_checked);
            ivWeixin.setBackgroundResource(R.mipmap.icon_payway_normal);
            ivZhifubao.setBackgroundResource(R.mipmap.icon_payway_normal);
        }else if(chouseNumber==2){
            yuer.setBackgroundResource(R.mipmap.icon_payway_normal);
            ivWeixin.setBackgroundResource(R.mipmap.icon_payway_checked);
            ivZhifubao.setBackgroundResource(R.mipmap.icon_payway_normal);
        }else{
            yuer.setBackgroundResource(R.mipmap.icon_payway_normal);
            ivWeixin.setBackgroundResource(R.mipmap.icon_payway_normal);
            ivZhifubao.setBackgroundResource(R.mipmap.icon_payway_checked);
        }
    }

    /**
     * Sends the same request as BalancePresenter's method of this name, but through DepositModel.
     * payChannelMoney is a float and is forwarded without rounding or checks.
     */
    public void rechargeBalanceOrDeposit(final String payChannel, final float payChannelMoney,
                                         final String type,final OnUIListener<String> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().rechargeBalanceOrDeposit(payChannel, payChannelMoney, type,
                        new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String data, int code) {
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
     * Takes no input. The model call runs on the executor, and the ZhimaFreeEntity result goes to
     * the listener unless mViewRef has become null.
     */
    public void getZhimaFreeZeData(final OnUIListener<ZhimaFreeEntity> listener){
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getZhimaFreeZeData(new ResultCallback<ZhimaFreeEntity>() {
                    @Override
                    public void onSuccess(ZhimaFreeEntity data, int code) {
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
     * Stops the executor, dropping any request not yet started, before handing off to the base
     * detach. Requests made after this point will not run.
     */
    @Override
    public void detachView() {
        if (getExecuterService()!=null){
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }

}
