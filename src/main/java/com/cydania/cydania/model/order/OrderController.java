/*
 * Tracks the user's current short-rent order and long-rent order through server requests, keeping
 * a JSON copy of each in the order preferences so they can still be read offline. Short-rent
 * actions (create, start use, cancel, query) share one response listener that switches on the
 * request tag, updates mState and mOrder, persists or clears the stored copy, and then notifies
 * every registered OrderCallBack. Long-rent actions use their own inline listeners and keep
 * mLongState and mLongOrder. Query results are broadcast to the main screen. Most entry points
 * first store the caller's Context in mActivity, which later code casts to Activity for dialogs
 * and for finishing the screen.
 */
package com.cydania.cydania.model.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.EVCInfoEntity;
import com.cydania.cydania.model.entity.LongRentOrderEntity;
import com.cydania.cydania.model.entity.OrderEntity;
import com.cydania.cydania.utils.CacheInfo;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.Constant;
import com.cydania.cydania.utils.CustomProgressDialog;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.SharedPreferencesManager;
import com.cydania.cydania.utils.SharedPreferencesUtils;
import com.cydania.cydania.utils.sweetdialog.SweetAlertDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderController extends OrderAbs {

    /**
     * Context of the most recent caller. showProgress, showCancelDialog and dealWithCreateOrder
     * cast it to Activity, so callers must pass an Activity. reset sets it back to null.
     */
    private Context mActivity;
    /**
     * Current short-rent order; null means none is known. It is written through setOrderEntity,
     * which also persists it.
     */
    private OrderEntity mOrder;
    /**
     * Vehicle details passed to create. setOrderEntity copies them into an order whose response
     * carries no EVC info.
     */
    private EVCInfoEntity mCarInfo;
    private CustomProgressDialog progress;

    /**
     * Short-rent state codes. mState starts at -1, which none of these constants match, so the
     * getters fall through to their fetch-or-cache branch.
     */
    private final int STATE_NONE = 0;
    private final int STATE_SEARCH = 1;//预约中
    private final int STATE_USEING = 2;//用车中
    private final int STATE_TIMEOUT = 9;//预约超时
    private int mState = -1;

    private final int LONG_STATE_NONE = 0;
    private final int LONG_STATE_SEARCH = 1;//申请中
    private final int LONG_STATE_USEING = 2;//用车中
    private final int LONG_STATE_TIMEOUT = 9;//预约超时
    /**
     * Starts at -1. getRunningLongRentOrder treats any value other than 0, including -1, as
     * possibly active and reads the cache.
     */
    private int mLongState = -1;
    private LongRentOrderEntity mLongOrder;

    /**
     * Dialog owned by showProgress and hideProgress. It is separate from the caller-supplied
     * progress field, which only the shared listener's failure and error paths close.
     */
    private CustomProgressDialog mProgressDialog;

    private String mCalling;
    /**
     * A value of "1" suppresses failure toasts in notifyFailure and makes a successful cancel move
     * to STATE_TIMEOUT instead of STATE_NONE; reset empties it.
     */
    private String mCancelType;

    /**
     * Application context, used for requests, strings, broadcasts and preferences, so these do not
     * depend on any screen's lifetime.
     */
    private Context mAppContext;
    /**
     * Guards reads and writes of mOrder and mLongOrder in the setters and the getRunning getters.
     */
    private final Object mLock = new Object();

    /**
     * A set, so registering the same callback twice still notifies it once. destroy empties it.
     */
    private HashSet<OrderCallBack> mCallBacks = new HashSet<>();
    private HashSet<Activity> mHodingActivitys = new HashSet<>();
    /**
     * One-shot listener stored by getRunningOrder when online; the next successful query response
     * (tag 3) consumes it and clears it.
     */
    private GetRunningOrderCacheListener mGetRunningOrderCacheListener;
    /**
     * Holds the keys "isRunningOrder" and "isRunningLongRentOrder" as Gson JSON strings.
     */
    private SharedPreferences mOrderPreferences;

    public OrderController(Context appContext) {
        super();
        mAppContext = appContext;
        mOrderPreferences = SharedPreferencesManager.getOrderPreferences(mAppContext);
    }

    public interface GetRunningOrderCacheListener {
        void getRunningOrderCache(OrderEntity order);
    }
    /**
     * Receives the outcome of a cancel; cancelLongOrder and cancelOrder(boolean) call
     * cancelSuccess.
     */
    public interface CancelEVCCallBack{
        void cancelSuccess();
        void cancelFail();
    }

    /**
     * Last callback passed to cancelOrder or cancelLongRentOrder; each call overwrites it, and the
     * cancel-success paths dereference it.
     */
    private CancelEVCCallBack cancelEVCCallBack;

    @Override
    public void addCallBack(OrderCallBack callBack) {
        mCallBacks.add(callBack);
    }

    @Override
    public void removeCallBack(OrderCallBack callBack) {
        mCallBacks.remove(callBack);
    }

    /**
     * Passes the current mOrder, so each branch must update mOrder before this runs. Action codes
     * used here: 1 query, 2 reserved, 3 in use, 4 cancelled, and 0 when the tag matched no branch.
     */
    private void notifySuccess(int action) {
        for (OrderCallBack callBack : mCallBacks) {
            callBack.onCallBack(action, true, mOrder, "");
        }
    }

    /**
     * Action 1 (query) never shows a toast, and cancel type "1" suppresses it too; callbacks are
     * still told in every case. The toast uses mActivity, so it needs the caller's context already
     * set.
     */
    private void notifyFailure(int action, String msg) {
        if (action != 1) {
            if (!"1".equalsIgnoreCase(mCancelType)) {
                new DialogUtil().showToastNormal(mActivity, msg);
            }
        }
        for (OrderCallBack callBack : mCallBacks) {
            callBack.onCallBack(action, false, mOrder, msg);
        }
    }

    @Override
    public void holdActivity(Activity activity) {
        mHodingActivitys.add(activity);
    }

    @Override
    public void releaseActivity(Activity activity) {
        mHodingActivitys.remove(activity);
    }

    /**
     * Fetches the long-rent order, persists it, broadcasts it to the main screen, then derives
     * mLongState from it.
     */
    @Override
    public void updateLongRentRunningOrder(final Context context) {
        HttpRequestUtils.GetMyLongRentRunningOrder(context, new ACXResponseListener() {
            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                mLongOrder = (LongRentOrderEntity) result;
                // setLongRentOrderEntity may replace mLongOrder with null when the order ID is
                // empty, so the broadcast below carries the filtered value.
                setLongRentOrderEntity(mLongOrder);
                Intent intent = new Intent();
                intent.setAction(Constant.BROADCAST_ACTION_LONG_MAIN_BROAD);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putString("LongRentOrder", new Gson().toJson(mLongOrder));
                intent.putExtras(bundle);
                mAppContext.sendBroadcast(intent);

                // State is reset, then derived. If there is no order, no order info or an empty
                // ID, it stays NONE and the cache is cleared. CAR_USING gives USEING. Any other
                // order state counts as still applying (SEARCH).
                mLongState = LONG_STATE_NONE;
                if (null == mLongOrder || null==mLongOrder.getOrderInfo()|| TextUtils.isEmpty(mLongOrder.getOrderInfo().getOrderID())) {
                    deleteLongRentOrderData();
                }else{
                    if(OrderState.CAR_USING.equals(mLongOrder.getOrderInfo().getOrderState())){
                        mLongState = LONG_STATE_USEING;
                    }else{
                        mLongState = LONG_STATE_SEARCH;
                    }
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException e, String s) {
                new DialogUtil().showToastNormal(mAppContext, mAppContext.getString(R.string.net_error));
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String errcode, String errmsg) {
                new DialogUtil().showToastNormal(mActivity, errmsg);
                // When checkLogin returns true, an empty OrderEntity is broadcast on the
                // short-rent action so the main screen drops its order, and true is returned to
                // the request layer.
                if (Common.checkLogin(mActivity, errcode, errmsg)) {
                    // 置空订单
                    Intent intent = new Intent();
                    intent.setAction(Constant.BROADCAST_ACTION_SHORT_MAIN_BROAD);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("Order", new Gson().toJson(new OrderEntity()));
                    intent.putExtras(bundle);
                    mAppContext.sendBroadcast(intent);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
                return false;
            }

        });
    }

    @Override
    public void create(Context context, String EVCOrderBill, String EVCENo, String OperType, String Apart, EVCInfoEntity evcInfo) {
        // reset nulls mActivity, so the caller's context must be assigned after it and before
        // showProgress, which casts it to Activity.
        reset();
        mActivity = context;
        showProgress();
        mCarInfo = evcInfo;
        // The response goes to the shared listener's create branch, which sets mState from the
        // returned order state.
        HttpRequestUtils.InsertEVCOrderBill(mAppContext, EVCOrderBill, EVCENo, OperType, Apart, mResponseLinstener);
    }

    @Override
    public void setProgress(CustomProgressDialog progress) {
        this.progress = progress;
    }



    @Override
    public void startUseCar(final Context context) {
        mActivity = context;
        showProgress();
        // Starting to use the car is only allowed while reserved. Otherwise callers get failure
        // action 3 and a fresh query resyncs the state from the server.
        if (mState == STATE_SEARCH) {
            HttpRequestUtils.StartUseEVC(mAppContext, mOrder.getOrderID(), mOrder.getEVCInfo().getEVCENo(),
                    mOrder.getEVCInfo().getEVCID(), mOrder.getRtRLId(), mResponseLinstener);
        } else {
            notifyFailure(3, mAppContext.getString(R.string.order_error));
            getMyRunningOrder();
        }
    }

    @Override
    public void startUseLongRentCar(Context context) {
        mActivity = context;
        showProgress();
        // Unlike the short-rent version, the failure branch hides the dialog right away before
        // reporting action 3 and refreshing the long order.
        if(mLongState == LONG_STATE_SEARCH){
            startUseLongRentCar();
        }else{
            hideProgress();
            notifyFailure(3, mAppContext.getString(R.string.order_error));
            getRunningLongRentOrder();
        }
    }

    @Override
    public void cancelLongRentOrder(Context context, String orderId , String cancelReason, String cancelType , CancelEVCCallBack cancelEVCCallBack) {
        mActivity = context;
        mCancelType = cancelType;
        // Only a non-empty order ID is checked here, not mLongState.
        if(!TextUtils.isEmpty(orderId)){
            showProgress();
            this.cancelEVCCallBack = cancelEVCCallBack;
            HttpRequestUtils.CancelUseEVC(mAppContext, orderId, new ACXResponseListener() {
                @Override
                public boolean onRequestStart(Object tag) {
                    return false;
                }

                @Override
                public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                    // Drops the in-memory long order. With null, setLongRentOrderEntity neither
                    // saves nor deletes.
                    setLongRentOrderEntity(null);

                    cancelLongOrder();
                    // reset clears short-rent fields and the dialog but not mState. Setting it to
                    // -1 makes the next getRunningOrder fetch or read the cache again.
                    reset();
                    mState = -1;
                    return false;
                }

                @Override
                public boolean onRequestFailure(Object tag, HttpException e, String s) {
                    hideProgress();
                    new DialogUtil().showToastNormal(mActivity, s);
                    return false;
                }

                @Override
                public boolean onRequestError(Object tag, String errcode, String errmsg) {
                    hideProgress();
                    new DialogUtil().showToastNormal(mActivity, errmsg);
                    if (Common.checkLogin(mActivity, errcode, errmsg)) {
                        // 置空订单
                        Intent intent = new Intent();
                        intent.setAction(Constant.BROADCAST_ACTION_SHORT_MAIN_BROAD);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putString("Order", new Gson().toJson(new OrderEntity()));
                        intent.putExtras(bundle);
                        mAppContext.sendBroadcast(intent);
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean onRequestCancelled(Object tag) {
                    return false;
                }

                @Override
                public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
                    return false;
                }
            });
        }else{
            // With no ID, callers get failure action 4 and the long order is re-fetched if a user
            // ID is cached.
            notifyFailure(4, mAppContext.getString(R.string.order_error));
            getRunningLongRentOrderFromRemote();
        }
    }

    private void cancelLongOrder() {
        // STATE_NONE and LONG_STATE_NONE are both 0, so this marks the long order as ended. It
        // requires cancelEVCCallBack to have been set by cancelLongRentOrder.
        mLongState = STATE_NONE;
        cancelEVCCallBack.cancelSuccess();
    }

    private void startUseLongRentCar() {
        // Needs mLongOrder with order info, car info and a return point, all non-null. The return
        // point's ID is sent as the return location.
        HttpRequestUtils.StartUseEVC(mAppContext, mLongOrder.getOrderInfo().getOrderID(), mLongOrder.getCarInfo().getEVCENo(),
                mLongOrder.getCarInfo().getEVCID(), mLongOrder.getReturnPoint().getRLID(), new ACXResponseListener() {
                    @Override
                    public boolean onRequestStart(Object tag) {
                        return false;
                    }

                    @Override
                    public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                        hideProgress();
                        dealWithStartLongRentOrder();
                        return false;
                    }

                    @Override
                    public boolean onRequestFailure(Object tag, HttpException e, String s) {
                        hideProgress();
                        new DialogUtil().showToastNormal(mAppContext, mAppContext.getString(R.string.net_error));
                        return false;
                    }

                    @Override
                    public boolean onRequestError(Object tag, String errcode, String errmsg) {
                        hideProgress();
                        new DialogUtil().showToastNormal(mActivity, errmsg);
                        if (Common.checkLogin(mActivity, errcode, errmsg)) {
                            // 置空订单
                            Intent intent = new Intent();
                            intent.setAction(Constant.BROADCAST_ACTION_SHORT_MAIN_BROAD);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Bundle bundle = new Bundle();
                            bundle.putString("Order", new Gson().toJson(new OrderEntity()));
                            intent.putExtras(bundle);
                            mAppContext.sendBroadcast(intent);
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onRequestCancelled(Object tag) {
                        return false;
                    }

                    @Override
                    public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
                        return false;
                    }
                });
    }

    @Override
    public void returnCar(Context context, String pileCode, String returnType, String source, ACXResponseListener acxResponseListener) {
        mActivity = context;
        // Returning is only allowed while in use with an order in memory. The caller's listener
        // handles the response, so this class does not change its own state on return.
        if (mState == STATE_USEING && mOrder != null) {
            HttpRequestUtils.ReturnEVC_V30(mAppContext, pileCode,
                    mOrder.getOrderID(), mOrder.getEVCInfo().getEVCENo(),
                    mOrder.getEVCInfo().getEVCLicense(), returnType, source, acxResponseListener);
        } else {
            notifyFailure(6, mAppContext.getString(R.string.order_error));
            getMyRunningOrder();
        }
    }

    @Override
    public void cancelOrder(Context context, String orderID ,String cancelReason, String cancelType, CancelEVCCallBack cancelEVCCallBack) {
        mActivity = context;
        mCancelType = cancelType;
        if (mState == STATE_SEARCH || mState == STATE_USEING) {
            showProgress();
            // The response lands in the shared listener's cancel branch, which reads
            // cancelEVCCallBack through cancelOrder(boolean).
            HttpRequestUtils.CancelUseEVC(mAppContext, orderID, mResponseLinstener);
            this.cancelEVCCallBack = cancelEVCCallBack;
        } else {
            notifyFailure(4, mAppContext.getString(R.string.order_error));
            getMyRunningOrder();
        }
    }

    @Override
    public void checkCancelCount(final Context context) {
        mActivity = context;
        // Only shows a confirmation dialog while reserved or in use; no request is made here.
        if (mState == STATE_SEARCH || mState == STATE_USEING) {
            showCancelDialog(0);
        } else {
            notifyFailure(4, mAppContext.getString(R.string.order_error));
            getMyRunningOrder();
        }
    }

    @Override
    public void paySuccess(Context context) {
        mActivity = context;
        mState = STATE_NONE;
        // With null, only mOrder is cleared. destroy then deletes the stored copy, finishes held
        // activities, clears callbacks and resets fields.
        setOrderEntity(null);
        destroy();
    }

    @Override
    public void getRunningOrder(GetRunningOrderCacheListener getRunningOrderCacheListener) {
        synchronized (mLock) {
            if (mState == STATE_NONE) {
                getRunningOrderCacheListener.getRunningOrderCache(mOrder);
            } else if (mState == STATE_TIMEOUT) {
                if (mOrder == null) {
                    mOrder = new OrderEntity();
                }
                mOrder.setOrderID("");
                getRunningOrderCacheListener.getRunningOrderCache(mOrder);
            } else {
                if (Common.isConnect(mAppContext)) {
                    mGetRunningOrderCacheListener = getRunningOrderCacheListener;
                    getMyRunningOrder();
                } else {
                    String cache = mOrderPreferences.getString("isRunningOrder", "");
                    if (!TextUtils.isEmpty(cache)) {
                        mOrder = new Gson().fromJson(cache, OrderEntity.class);
                        getRunningOrderCacheListener.getRunningOrderCache(mOrder);
                    }
                }

                // Reached for states -1, 1 and 2. With 1 or 2 and still no order in memory (the
                // online branch only starts an async request), this throws NullPointerException;
                // with -1 it does not.
                if (mOrder == null && mState >= 0) {
                    throw new NullPointerException("Order in wrong status !!");
                }
            }
        }
    }

    @Override
    public OrderEntity getRunningOrder() {
        synchronized (mLock) {
            if (mState == STATE_NONE) {
                return null;
            } else if (mState == STATE_TIMEOUT) {
                if (mOrder == null) {
                    mOrder = new OrderEntity();
                }
                mOrder.setOrderID("");
                return mOrder;
            } else {
                if (mOrder == null) {
                    String cache = mOrderPreferences.getString("isRunningOrder", "");
                    if (!TextUtils.isEmpty(cache)) {
                        mOrder = new Gson().fromJson(cache, OrderEntity.class);
                    }
                }

                if (mOrder == null && mState >= 0) {
                    return null;
                }
                return mOrder;
            }
        }
    }

    @Override
    public LongRentOrderEntity getRunningLongRentOrder() {
        synchronized (mLock) {
            if (mLongState == LONG_STATE_NONE) {
                return null;
            }  else {
                // Memory takes priority; the cache is read only when no long order is held.
                if (mLongOrder == null) {
                    String cache =mOrderPreferences.getString("isRunningLongRentOrder", "");
                    if (!TextUtils.isEmpty(cache)) {
                        mLongOrder = new Gson().fromJson(cache, LongRentOrderEntity.class);
                    }
                }

                return mLongOrder;
            }
        }
    }

    @Override
    public void updateRunningOrder(Context context, String calling) {
        mActivity = context;
        mCalling = calling;
        // Leaving timeout first means a getRunningOrder call made before the response arrives
        // reports mOrder instead of a blank order. The tag-3 branch then sets the real state.
        if (mState == STATE_TIMEOUT) {
            mState = STATE_NONE;
        }
        getMyRunningOrder();
    }

    private void getMyRunningOrder() {
        // Skipped when no user ID is cached, so no query is sent and no tag-3 response follows.
        if (!TextUtils.isEmpty(CacheInfo.getUserID(mAppContext))) {
            HttpRequestUtils.GetMyRunningOrder_V40(mAppContext, mResponseLinstener);
        }
    }

    private void getRunningLongRentOrderFromRemote() {
        if (!TextUtils.isEmpty(CacheInfo.getUserID(mAppContext))) {
            updateLongRentRunningOrder(mAppContext);
        }
    }

    /**
     * Shared listener for short-rent requests. Each tag branch updates state,
     * notifySuccess(action) then runs for every tag, and destroy follows only the cancel branch.
     */
    private ACXResponseListener mResponseLinstener = new ACXResponseListener() {

        @Override
        public boolean onRequestStart(Object tag) {
            return false;
        }

        @Override
        public boolean onRequestSuccess(Object tag, Object result) {
            int action = 0;
            boolean isDestroy = false;
            // The request tag must be an Integer; the cast fails otherwise.
            switch ((int) tag) {
                case 3:
                    // 查询进行中的订单
                    hideProgress();
                    action = 1;
                    // Persists the order, or clears storage when the order ID is empty, before the
                    // result is broadcast.
                    setOrderEntity(result);
                    Intent intent = new Intent();
                    intent.setAction(Constant.BROADCAST_ACTION_SHORT_MAIN_BROAD);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("Order", new Gson().toJson(result));
                    intent.putExtras(bundle);
                    mAppContext.sendBroadcast(intent);
                    // The pending listener is copied and cleared before the call so it fires once.
                    // Returning here skips the state derivation and notifySuccess.
                    if (mGetRunningOrderCacheListener != null) {
                        GetRunningOrderCacheListener listener = mGetRunningOrderCacheListener;
                        mGetRunningOrderCacheListener = null;
                        listener.getRunningOrderCache((OrderEntity) result);
                        return false;
                    }
                    mState = STATE_NONE;
                    if (mOrder != null && !TextUtils.isEmpty(mOrder.getOrderID())) {
                        // Negative remaining time means reserved, zero or more means in use. For
                        // example, duration 120 and seek 300 give -180, so SEARCH; duration 600
                        // and seek 300 give 300, so USEING.
                        int durationTime = mOrder.getDurationTime();
                        int seekEVCTime = mOrder.getSeekEVCTime();
                        int second = durationTime - seekEVCTime;
                        mState = second < 0 ? STATE_SEARCH : STATE_USEING;
                    } else {
                        // No order or an empty ID leaves mState at NONE and wipes the stored
                        // order.
                        deleteOrderData();
                    }
                    break;
                case 4:
                    // 取消订单
                    hideProgress();
                    setOrderEntity(null);
                    // cancelOrder(true) runs after mOrder is cleared, so the callbacks notified
                    // below see a null order. destroy then removes them.
                    cancelOrder(true);
                    action = 4;
                    isDestroy = true;
                    break;
                case 8:
                    // 创建订单
                    hideProgress();
                    // The result must be an OrderEntity. An order state other than subscribed or
                    // using leaves action 0, stores nothing and keeps the calling screen open.
                    if (OrderState.CAR_SUBSCRIBE.equals(((OrderEntity) result).getOrderState())) {
                        dealWithCreateOrder(result, STATE_SEARCH);
                        action = 2;
                    } else if (OrderState.CAR_USING.equals(((OrderEntity) result).getOrderState())) {
                        dealWithCreateOrder(result, STATE_USEING);
                        action = 3;
                    }
                    break;
                case 9:
                    // 提车
                    dealWithStartOrder(result);
                    action = 3;
                    break;
                default:
                    break;
            }
            notifySuccess(action);
            if (isDestroy) {
                destroy();
            }
            return false;
        }

        @Override
        public boolean onRequestFailure(Object tag, HttpException e, String s) {
            // Closes both the internal dialog and the caller-supplied one.
            hideProgress();
            new DialogUtil().showToastNormal(mAppContext, mAppContext.getString(R.string.net_error));
            Common.closeProgress(progress);
            return false;
        }

        @Override
        public boolean onRequestError(Object tag, String errcode, String errmsg) {
            hideProgress();
            new DialogUtil().showToastNormal(mActivity, errmsg);
            Common.closeProgress(progress);
            hideProgress();
            if (Common.checkLogin(mActivity, errcode, errmsg)) {
                // 置空订单
                Intent intent = new Intent();
                intent.setAction(Constant.BROADCAST_ACTION_SHORT_MAIN_BROAD);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putString("Order", new Gson().toJson(new OrderEntity()));
                intent.putExtras(bundle);
                mAppContext.sendBroadcast(intent);
                return true;
            }
            return false;
        }

        @Override
        public boolean onRequestCancelled(Object tag) {
            hideProgress();
            return false;
        }

        @Override
        public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
            return false;
        }
    };

    private void dealWithCreateOrder(Object result, int state) {
        // Stored data is wiped before the new order is saved. Because the wipe clears the whole
        // preferences file, the long-rent entry goes too. finish needs mActivity to be an
        // Activity, which create ensures.
        deleteOrderData();
        setOrderEntity(result);
        mState = state;
        if (mState == STATE_SEARCH) {
            SharedPreferencesUtils.setParam(mAppContext, "isFirstSubscribe", "1");
        }
        ((Activity) mActivity).finish();
    }

    /**
     * 处理提车返回的信息
     */
    private void dealWithStartOrder(Object result) {
        // The refresh is only sent here; its response arrives later and overwrites the order
        // again. The result must be a JSON string with OrderStartTime, which is stamped onto the
        // current mOrder and saved. mOrder must be non-null. If the key is missing, the exception
        // is caught and the stored copy stays deleted until the query returns.
        getMyRunningOrder();
        deleteOrderData();
        mState = STATE_USEING;
        String str = (String) result;
        // 拼装Order
        try {
            JSONObject jsonObject = new JSONObject(str);
            String OrderStartTime = jsonObject.getString("OrderStartTime");
            mOrder.setOrderStartTime(OrderStartTime);
            setOrderEntity(mOrder);
            SharedPreferencesUtils.setParam(mAppContext, "isFirstRent", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理提车返回的信息
     *
     */
    private void dealWithStartLongRentOrder() {
        // The refresh is asynchronous, so the wipe and re-save use the long order still in memory,
        // which is marked as in use.
        getRunningLongRentOrderFromRemote();
        deleteLongRentOrderData();
        mLongState = LONG_STATE_USEING;
        setLongRentOrderEntity(mLongOrder);
        SharedPreferencesUtils.setParam(mAppContext, "isFirstLongRent", "1");
    }

    /**
     * Takes an Object that must be an OrderEntity or null. An empty order ID is treated as no
     * order and wipes storage. A missing EVC info is filled from mCarInfo before saving.
     */
    public void setOrderEntity(Object o) {
        synchronized (mLock) {
            mOrder = (OrderEntity) o;
            if (mOrder != null && TextUtils.isEmpty(mOrder.getOrderID())) {
                mOrder = null;
                deleteOrderData();
            }
            if (mOrder != null) {
                if (mOrder.getEVCInfo() == null) {
                    mOrder.setEVCInfo(mCarInfo);
                }
                saveOrderData();
            }
        }
    }

    /**
     * 存储订单
     */
    private void saveOrderData() {
        mOrderPreferences.edit().putString("isRunningOrder", new Gson().toJson(mOrder)).apply();
    }

    /**
     * 删除订单
     */
    private void deleteOrderData() {
        // Editor.clear() removes every key in the order preferences, including the long-rent
        // entry, whatever the put beside it.
        mOrderPreferences.edit().putString("isRunningOrder", "")
                .clear().apply();
    }

    /**
     * An empty ID only drops the order when order info is present. An order with null order info
     * is kept and saved.
     */
    private void setLongRentOrderEntity(Object o) {
        synchronized (mLock) {
            mLongOrder = (LongRentOrderEntity) o;
            if (mLongOrder != null && mLongOrder.getOrderInfo()!=null && TextUtils.isEmpty(mLongOrder.getOrderInfo().getOrderID())) {
                mLongOrder = null;
                deleteLongRentOrderData();
            }
            if (mLongOrder != null) {
                saveLongRentOrderData();
            }
        }
    }

    /**
     * 存储长租订单
     */
    private void saveLongRentOrderData() {
        mOrderPreferences.edit().putString("isRunningLongRentOrder", new Gson().toJson(mLongOrder)).apply();
    }

    /**
     * 删除长租订单
     */
    private void deleteLongRentOrderData() {
        // Like deleteOrderData, clear() also removes the short-rent entry.
        mOrderPreferences.edit().putString("isRunningLongRentOrder", "").clear().apply();
    }

    private void cancelOrder(boolean isSuccess) {
        // Cancel type "1" moves to timeout without calling the success callback. Otherwise a
        // successful cancel moves to NONE and requires cancelEVCCallBack to be set.
        if ("1".equalsIgnoreCase(mCancelType)) {
            mState = STATE_TIMEOUT;
        } else if (isSuccess) {
            mState = STATE_NONE;
            cancelEVCCallBack.cancelSuccess();
        }
    }

    /**
     * 释放所有资源
     */
    private void destroy() {
        // Releases everything tied to the current short-rent order: the stored copy, all callbacks
        // and every held activity. The order fields are then reset.
        deleteOrderData();

        for (OrderCallBack mCallBack : mCallBacks) {
        }
        mCallBacks.clear();

        for (Activity h : mHodingActivitys) {
            // Held activities are finished here, then the set is emptied so they are not kept.
            if (h != null) {
                h.finish();
            }
        }
        mHodingActivitys.clear();

        reset();
    }

    /**
     * 不释放回调接口及Activity
     * 只重置基础信息
     */
    private void reset() {
        // Keeps mState, mLongState, callbacks and held activities; only the per-request fields and
        // the dialog are cleared.
        mActivity = null;
        mOrder = null;
        mCarInfo = null;
        mCalling = "";
        mCancelType = "";
        // The dialog is dismissed before the reference is dropped, so it is not left on screen.
        hideProgress();
        mProgressDialog = null;
    }

    /**
     * 放弃预约、取消用车
     */
    private void showCancelDialog(int count) {
        // Skipped while the screen is finishing, since showing a dialog on it could fail. The
        // cancel button opens MainActivity and dismisses the dialog.
        if (((Activity) mActivity).isFinishing()) {
            return;
        }
        new SweetAlertDialog(mActivity)
                .setTitleText("是否取消用车？")
                .setConfirmText(mAppContext.getString(R.string.continue_use))
                .setCancelText("取消用车")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        Intent intent = new Intent(mActivity, MainActivity.class);
                        mActivity.startActivity(intent);
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    private void showProgress() {
        // Needs mActivity to be an Activity. Any earlier dialog is closed first so only one is
        // tracked, and it cannot be dismissed by the user. IllegalArgumentException from show is
        // caught and logged.
        if (((Activity) mActivity).isFinishing()) {
            return;
        }
        try {
            hideProgress();
            mProgressDialog = new CustomProgressDialog(mActivity, mAppContext.getString(R.string.working_and_waiting));
            mProgressDialog.setCancelable(false);

            mProgressDialog.show();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("NewApi")
    private void hideProgress() {
        // Dismissal is skipped when the dialog's activity is finishing or destroyed (isDestroyed
        // needs the suppressed newer API). The reference is cleared in every case.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            boolean destroy = false;
            // Activity销毁时，不再关闭对话框
            Context context = ((ContextWrapper) mProgressDialog.getContext())
                    .getBaseContext();
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                    destroy = true;
                }
            }
            if (!destroy) {
                mProgressDialog.dismiss();
            }
        }
        mProgressDialog = null;
    }

}
