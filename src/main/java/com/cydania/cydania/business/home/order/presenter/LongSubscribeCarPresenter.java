/*
 * Backs the long-term car booking screen with four network requests (long-rent info for a city and
 * model, a price estimate, submitting the booking and the wallet balance) and one local
 * calculation of the default pickup time. Each request submits a task to the base presenter's
 * executor. The task calls the model method of the same name and passes its success or error on to
 * the caller's listener, but only while both the listener and mViewRef are non-null.
 * getDefaultTakeTime adds the preparation minutes to now, rounds up to the next quarter hour
 * through initCalendar, and then fits the result into the fromTime–toTime pickup window, moving to
 * a window start when the time falls outside the window. detachView shuts the executor down before
 * the base detach, so it must come after every request call.
 */
package com.cydania.cydania.business.home.order.presenter;

import android.content.Context;
import android.util.Log;

import com.cydania.cydania.base.presenter.BasePresenter;
import com.cydania.cydania.business.home.order.model.LongSubscribeCarModel;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.http.callback.ResultCallback;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.entity.EstimateLongrentEntity;
import com.cydania.cydania.model.entity.OrderDetailEntity;
import com.cydania.cydania.model.entity.calendar.CalendarUtils;
import com.cydania.cydania.utils.LogTools;

import java.util.Calendar;

public class LongSubscribeCarPresenter extends BasePresenter<LongSubscribeCarModel> {
    /**
     * Tag for the Log and LogTools output written while the pickup time is computed.
     */
    private static final String TAG = LongSubscribeCarPresenter.class.getSimpleName();

    public LongSubscribeCarPresenter(Context context) {
        super(context);
    }

    @Override
    protected LongSubscribeCarModel bindModel() {
        // Supplies the model that every request method reaches through getModel().
        return new LongSubscribeCarModel(getContext());
    }

    /**
     * The model receives modelId first and cityCode second, and the result stays an untyped Object
     * that the caller must cast.
     */
    public void getCityModelLongRentInfo(final String modelId, final String cityCode, final OnUIListener<Object> listener) {
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().getCityModelLongRentInfo(modelId, cityCode, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object s, int taskID) {
                        // A result is dropped when no listener was given or mViewRef is null, so a
                        // caller whose view is gone gets neither callback.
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
     * 获取默认选中取车时间
     */
    public Calendar getDefaultTakeTime(int fromTime, int toTime, int readyTime) {
        // fromTime and toTime are hours of the day that bound the pickup window, and readyTime is
        // in minutes; now is read once and cloned, so every comparison uses the same instant.
        Calendar currentCalendar = Calendar.getInstance();

        Calendar calendar = (Calendar) currentCalendar.clone();
        Log.e(TAG, "当前时间:" + CalendarUtils.printFullCalendar(calendar));
        // Calendar.add carries overflow into hours and days, so a large readyTime can move the
        // time to a later date.
        calendar.add(Calendar.MINUTE, readyTime);
        Log.e(TAG, "当前时间+准备时间:" + CalendarUtils.printFullCalendar(calendar));

        // This is decided before rounding, so 23:50 still counts as the same day even though it
        // rounds to 00:00 tomorrow; that time is after today's end, so the result is tomorrow's
        // fromTime.
        boolean isSameDay = CalendarUtils.CalendarEqualsIgnoreTime(currentCalendar, calendar);
        Log.e(TAG, "isSameDay:" + isSameDay);

        Calendar initTakeCalendar = initCalendar(calendar);   //最早取车时间
        Log.e(TAG, "最早取车时间:" + CalendarUtils.printFullCalendar(initTakeCalendar));
        Calendar resultCalendar;

        if (isSameDay) {
            //当前日期 若当前时间+准备时间<结束时间 取今天的最早% 否则取明天的开始时间
            //当前时间+准备时间<结束时间
            Calendar endTakeCalendar = (Calendar) currentCalendar.clone();
            // Today's window closes at toTime:00:00; milliseconds are carried over from now.
            endTakeCalendar.set(Calendar.HOUR_OF_DAY, toTime);
            endTakeCalendar.set(Calendar.MINUTE, 0);
            endTakeCalendar.set(Calendar.SECOND, 0);
            Log.e(TAG, "结束时间:" + CalendarUtils.printFullCalendar(endTakeCalendar));

            // Example with fromTime 8 and toTime 20: now 19:50 plus 30 minutes is 20:20, which
            // rounds to 20:30; that is past 20:00, so the result is tomorrow at 08:00.
            if (initTakeCalendar.after(endTakeCalendar)) {
                Calendar startTakeCalendar = (Calendar) currentCalendar.clone();
                startTakeCalendar.add(Calendar.DATE, 1);  //明天
                startTakeCalendar.set(Calendar.HOUR_OF_DAY, fromTime);
                startTakeCalendar.set(Calendar.MINUTE, 0);
                startTakeCalendar.set(Calendar.SECOND, 0);
                resultCalendar = startTakeCalendar;
            } else {
                Calendar startTakeCalendar = (Calendar) currentCalendar.clone();
                startTakeCalendar.set(Calendar.HOUR_OF_DAY, fromTime);
                startTakeCalendar.set(Calendar.MINUTE, 0);
                startTakeCalendar.set(Calendar.SECOND, 0);

                // Example: now 10:20 plus 60 minutes gives 11:30, which is inside the window and
                // is kept; now 06:00 plus 30 minutes gives 06:45, which is before 08:00, so
                // today's 08:00 is used.
                if (initTakeCalendar.after(startTakeCalendar)) {
                    resultCalendar = initTakeCalendar;
                } else {
                    resultCalendar = startTakeCalendar;
                }
            }
        } else {
            // 以最早取车时间的日期为准（含跨月、跨年）
            Calendar startTakeCalendar = (Calendar) initTakeCalendar.clone();

            startTakeCalendar.set(Calendar.HOUR_OF_DAY, fromTime);
            startTakeCalendar.set(Calendar.MINUTE, 0);
            startTakeCalendar.set(Calendar.SECOND, 0);

            Calendar endTakeCalendar = (Calendar) initTakeCalendar.clone();
            endTakeCalendar.set(Calendar.HOUR_OF_DAY, toTime);
            endTakeCalendar.set(Calendar.MINUTE, 0);
            endTakeCalendar.set(Calendar.SECOND, 0);

            Log.e(TAG, "未来最早取车时间:" + CalendarUtils.printFullCalendar(startTakeCalendar));
            Log.e(TAG, "未来结束时间:" + CalendarUtils.printFullCalendar(endTakeCalendar));

            // The comparisons are strict, so an earliest time exactly at toTime:00 falls to the
            // else branch and moves to the next day, while one exactly at fromTime:00 yields the
            // same instant as the start.
            if (initTakeCalendar.before(endTakeCalendar) &&
                    initTakeCalendar.after(startTakeCalendar)) {
                resultCalendar = initTakeCalendar;
            } else {
                // Example: now 23:30 plus 60 minutes is 00:45 after rounding, before 08:00, so
                // 08:00 that day is used; now 22:00 plus 1500 minutes is 23:15 the next day, past
                // 20:00, so 08:00 the day after that is used.
                if (initTakeCalendar.after(startTakeCalendar)) {
                    // Adding a day keeps the time of day, and the fields are set again so the
                    // result is exactly fromTime:00:00.
                    startTakeCalendar.add(Calendar.DATE, 1);
                    startTakeCalendar.set(Calendar.HOUR_OF_DAY, fromTime);
                    startTakeCalendar.set(Calendar.MINUTE, 0);
                    startTakeCalendar.set(Calendar.SECOND, 0);
                    resultCalendar = startTakeCalendar;
                } else {
                    resultCalendar = startTakeCalendar;
                }
            }
        }
        return resultCalendar;
    }

    /**
     * Rounds a copy strictly up to the next quarter hour, leaving the caller's calendar unchanged;
     * a time already on a quarter still advances (10:15 becomes 10:30), 45–59 becomes the next
     * hour at :00 (23:50 becomes 00:00 the next day), and seconds and milliseconds are left as
     * they were.
     */
    private Calendar initCalendar(Calendar time) {
        Calendar calendar = (Calendar) time.clone();
        LogTools.logd(TAG, "initCalendar start:" + CalendarUtils.printFullCalendar(calendar));
        int minute = calendar.get(Calendar.MINUTE);
        if (minute >= 0 && minute < 15) {   //0~15分
            calendar.set(Calendar.MINUTE, 15);
        } else if (minute >= 15 && minute < 30) {   //15~30分
            calendar.set(Calendar.MINUTE, 30);
        } else if (minute >= 30 && minute < 45) {    //30~45分
            calendar.set(Calendar.MINUTE, 45);
        } else {                                //45~59分
            calendar.set(Calendar.MINUTE, 0);
            // add, not set, so that hour 23 rolls over into the next day.
            calendar.add(Calendar.HOUR_OF_DAY, 1);
        }
        LogTools.logd(TAG, "initCalendar end:" + CalendarUtils.printFullCalendar(calendar));
        return calendar;
    }

    /**
     * Passes all six strings to the model unchanged and in the same order, and delivers the
     * estimate as an EstimateLongrentEntity.
     */
    public void estimateLongrent(final String cityNo, final String carModelId, final String startTime, final String endTime,
                                 final String pickUpId, final String orderId, final OnUIListener<EstimateLongrentEntity> listener) {
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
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
     * Passes the eight booking strings to the model in the order received; on success the listener
     * gets the created order's OrderInfoBean.
     */
    public void longRentBespeakOrder(final String longRentUserAddressId, final String longRentUserReturnAddressId,
                                     final String rentLineId, final String cityCode, final String needReturnTime, final String switchRollingCar, final String preTime,
                                     final String deposit, final OnUIListener<OrderDetailEntity.OrderInfoBean> listener) {
        getExecuterService().execute(new Runnable() {
            @Override
            public void run() {
                getModel().longRentBespeakOrder(longRentUserAddressId, longRentUserReturnAddressId, rentLineId, cityCode, needReturnTime, switchRollingCar, preTime,
                        deposit, new ResultCallback<OrderDetailEntity.OrderInfoBean>() {
                            @Override
                            public void onSuccess(OrderDetailEntity.OrderInfoBean s, int taskID) {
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
                // Takes no arguments; the DepositAmountEntity comes straight from the model.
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
            // shutdownNow stops queued tasks and interrupts running ones before the base class
            // detaches the view.
            getExecuterService().shutdownNow();
        }
        super.detachView();
    }
}
