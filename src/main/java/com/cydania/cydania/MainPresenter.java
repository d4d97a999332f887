/*
 * Coordinates the main screen's server requests and car-booking decisions. Each fetch method hands
 * its MainModel call to the executor service inherited from BasePresenter. It then relays the
 * result to an OnUIListener only while both the listener and mViewRef are non-null. subScribeCar
 * reads the car's use flag and picks an outcome: open SubscribeCarActivity with a start time that
 * comes from the server or a local default, show a cooldown dialog, or show a toast. detachView
 * shuts the executor down before the base class detaches.
 */
package com.cydania.cydania;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.home.order.view.SubscribeCarActivity;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.CustomersEntity;
import com.cydania.cydania.model.entity.EVCInfoEntity;
import com.cydania.cydania.model.entity.NewestIDBean;
import com.cydania.cydania.model.entity.SeekCarTimeEntity;
import com.cydania.cydania.utils.AppConfigUtils;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.utils.SharedPreferencesManager;
import com.cydania.cydania.utils.UserInfoUtils;
import com.cydania.cydania.view.dialog.RetryMessageDialog;
import com.google.gson.Gson;

public class MainPresenter extends BasePresenter<MainModel> {

    private static final String TAG = MainPresenter.class.getSimpleName();

    private final Object mLock = new Object();
    private SharedPreferences mOrderPreferences;

    public MainPresenter(Context context) {
        super(context);
        // Order preferences are looked up once, from the context given at construction.
        mOrderPreferences = SharedPreferencesManager.getOrderPreferences(context);

    }

    @Override
    protected MainModel bindModel() {
        return new MainModel(getContext());
    }


    public void getCustomerInfoByID(final OnUIListener<CustomersEntity> listener) {
        // The model call is submitted to the executor, so this method returns at once and results
        // arrive later through the listener.
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getCustomerInfoByID(new ResultCallback<CustomersEntity>() {
                    @Override
                    public void onSuccess(CustomersEntity data, int flag) {
                        // Results are passed on only while a view reference is held; otherwise
                        // they are discarded without notice.
                        if (listener != null && mViewRef != null) {
                            listener.onSuccess(data, flag);
                        }
                    }

                    @Override
                    public void onError(String text, int flag) {
                        if (listener != null && mViewRef != null) {
                            listener.onError(text, flag);
                        }
                    }
                });
            }
        });
    }

    /**
     * useFlag is a numeric string. An empty flag gets the same occupied toast as 1. A null or
     * non-numeric flag makes parseInt throw NumberFormatException. Values other than 0, 1 or 2 do
     * nothing.
     */
    public void subScribeCar(final EVCInfoEntity evcInfoEntity) {
        if ("".equals(evcInfoEntity.getUseFlag())) {
            new DialogUtil().showToastNormal(getContext(), getContext().getString(R.string.dialog_car_occupy));
        } else {
            switch (Integer.parseInt(evcInfoEntity.getUseFlag())) {
                case 0:
                    // When isSharedLogin is true, the start time is asked from the server.
                    // Otherwise the fixed default of 900 is used without a request.
                    if (new UserInfoUtils(getContext()).isSharedLogin()) {
                        getExecuterService().execute(new Runnable() {
                            @Override
                            public void run() {
                                getModel().getTimeToFindCar(new ResultCallback<SeekCarTimeEntity>() {
                                    @Override
                                    public void onSuccess(SeekCarTimeEntity data, int flag) {
                                        LogTools.logd(TAG, "SeekCarTimeEntity:" + data.toString());
                                        // A non-zero search time is saved under "SeekEVCTime" as a
                                        // string and passed as the BeginDatetime extra, together
                                        // with the car serialized to JSON.
                                        if (data.getSerchEvcTime() != 0) {
                                            AppConfigUtils.saveAppConfig(getContext(), "SeekEVCTime", "" + data.getSerchEvcTime());
                                            Intent intent = new Intent(getContext(), SubscribeCarActivity.class);
                                            // SINGLE_TOP reuses an existing SubscribeCarActivity
                                            // already at the top of the stack instead of stacking
                                            // a second one.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            intent.putExtra("BeginDatetime", data.getSerchEvcTime());
                                            intent.putExtra("CarInfo", new Gson().toJson(evcInfoEntity));
                                            getContext().startActivity(intent);
                                        } else {
                                            // With no search time, a non-zero timeRuns shows the
                                            // cooldown dialog. The minute count is timeRuns / 60 +
                                            // 1 in integer maths, so 150 gives 3 and 120 also
                                            // gives 3. If both values are zero, nothing happens.
                                            if (data.getTimeRuns() != 0) {
                                                String minute = "" + (data.getTimeRuns() / 60 + 1);
                                                new RetryMessageDialog(MainPresenter.this.getContext())
                                                        .setMyTitle("无法预约")
                                                        .setMyMessage("由于您多次取消预约，需要在" + minute + "分钟后才可预约用车")
                                                        .setMySubmitText("我知道了")
                                                        .setSubmitClickListener(new RetryMessageDialog.OnConfirmClickListener() {
                                                            @Override
                                                            public void onConfirmClick(View view, Dialog dialog) {
                                                                dialog.dismiss();
                                                            }
                                                        }).show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(String text, int flag) {
                                        // Unlike the fetch methods, this error path shows its
                                        // toast without checking mViewRef.
                                        new DialogUtil().showToastNormal(getContext(), text);
                                    }
                                });
                            }
                        });
                    } else {
                        // The default 900 is stored and passed exactly as a server-supplied search
                        // time would be, so SubscribeCarActivity receives the same extras either
                        // way.
                        AppConfigUtils.saveAppConfig(getContext(), "SeekEVCTime", "" + 900);
                        Intent intent = new Intent(getContext(), SubscribeCarActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("BeginDatetime", 900);
                        intent.putExtra("CarInfo", new Gson().toJson(evcInfoEntity));
                        getContext().startActivity(intent);
                    }
                    break;
                case 1:
                    // Flag 1 and flag 2 each show a toast built from their own string resource and
                    // open nothing.
                    new DialogUtil().showToastNormal(getContext(), getContext().getString(R.string.dialog_car_occupy));
                    break;
                case 2:
                    new DialogUtil().showToastNormal(getContext(), getContext().getString(R.string.dialog_car_blockup));
                    break;
                default:
                    break;
            }
        }
    }

    public void getNewestIDs(final OnUIListener<NewestIDBean> listener) {
        // The city number is read on the calling thread before submission, so the request uses the
        // value current at call time.
        final String adCode = Common.getCityNo(getContext());
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getNewestIDs(adCode, new ResultCallback<NewestIDBean>() {
                    @Override
                    public void onSuccess(NewestIDBean data, int flag) {
                        if (listener != null && mViewRef != null) {
                            listener.onSuccess(data, flag);
                        }
                    }

                    @Override
                    public void onError(String text, int flag) {
                        if (listener != null && mViewRef != null) {
                            listener.onError(text, flag);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void detachView() {
        // shutdownNow interrupts running tasks and drops queued ones before the base detach runs;
        // the null check covers an absent executor.
        if (getExecuterService() != null) {
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
