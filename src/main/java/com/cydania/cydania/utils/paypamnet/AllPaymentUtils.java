/*
 * Builds payment requests for recharges, order payments, violation payments and long-rent
 * renewals, posts them through HttpRequestUtils.PayCharge_V20, and passes the outcome to a
 * listener the caller supplies. Each entry method stores the caller's listener and business type
 * in fields. It then assembles a Payment object (app ID, order number chosen by Common.appType,
 * subject, body, amount and channel) and a JSON array of PayInfo entries that splits the amount
 * among balance, channel, activity and voucher, and sends both with the shared mListener. When the
 * server reply carries a usable "id", mListener hands the reply and the stored business type to
 * PaymentUtils.pay and forwards its callback to the caller; otherwise the reply or an error goes
 * straight to the caller. Because the listener and business type live in fields, a second call
 * made before the first reply arrives sends the first reply to the newer listener.
 */
package com.cydania.cydania.utils.paypamnet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cydania.cydania.R;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.pay.PayInfo;
import com.cydania.cydania.model.entity.pay.Payment;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.CustomProgressDialog;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.utils.ToastUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AllPaymentUtils {
    private static final String TAG = AllPaymentUtils.class.getSimpleName();
    /**
     * Business-type codes sent to the server as bizType; initPayment(String, float, String) also
     * recognises the literal codes "05" and "06".
     */
    public static final String PAYWAY_RECHARGE = "01";
    public static final String PAYWAY_PAY = "02";
    public static final String PAYWAY_ILLEGAL = "03";
    private Activity mActivity;
    /**
     * Request code 101, which onResults requires before it reads the "pay_result" extra; any other
     * request code yields the cancel result.
     */
    public static final int REQUEST_CODE_PAYMENT = 0x0065;
    private String mPayInfo;
    private Payment mPayment;
    public String mChannel;
    public float mAmount;
    private CustomProgressDialog progress;

    public static final String PAYCHANNEL_WEIXIN = "wx";
    public static final String PAYCHANNEL_ALIPAY = "alipay";
    public static final String PAYCHANNEL_BALANCE = "balance";

    /**
     * Result codes from onResults: 1 for success, 2 for failure (the server's "fail" or
     * "invalid"), 3 for cancel, which is also the fallback for any outcome it does not recognise.
     */
    public static int PAY_RESULT_VALUSE_SUCCESS = 0x0001;
    public static int PAY_RESULT_VALUSE_FAILED = 0x0002;
    public static int PAY_RESULT_VALUSE_CANCLE = 0x0003;
    /**
     * Listener for the current request. It is read only when the reply arrives, so it must be set
     * before PayCharge_V20 is called, and each entry method replaces it.
     */
    private ACXResponseListener mActlistener;
    private Context mContext;
    private float mMoney;
    private int mBalanceType;
    private String mOrderID;
    private String mBizType;

    /**
     * The activity supplies the app name in initPayment, the toasts in onResults and mListener,
     * and the host for PaymentUtils, so it must not be null.
     */
    public AllPaymentUtils(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 充值方法
     *
     * @param context     ，上下文
     * @param bizType     ，类型
     * @param relationId  ，关联ID
     * @param channel     ，充值方式
     * @param amount      ，金额
     */
    public void rechargeBalanceOrDeposit(Context context, String bizType, String relationId, final String channel, final float amount, String balanceType, ACXResponseListener listener) {
        // Stored before the request so that mListener and PaymentUtils see this call's listener
        // and business type.
        mActlistener = listener;
        mAmount = amount;
        mChannel = channel;
        mBizType = bizType;
        // Starts from the recharge subject and body. The switch below then replaces the one-letter
        // order number with "501" or "A01"; for any other app type neither switch sets an order
        // number.
        Payment payment = initPayment(PAYWAY_RECHARGE);
        payment.setAmount(String.valueOf(amount));
        payment.setChannel(channel);
        switch (Common.appType) {
            case JIABEI:
                payment.setOrder_no("501");
                break;
            case TONGLIDA:
                payment.setOrder_no("A01");
                break;
        }
        // With balance 0 and no activity or voucher, the array holds a single entry. For example,
        // channel "wx" with 50.0 gives one entry keyed "wx" with money 50.0, and an empty channel
        // gives one "balance" entry with money 0.
        String payInfo = initPayinfo4Coupon(0, amount, channel, null, 0, null, 0);
        // balanceType is passed through as given here, whereas illegaPay and payMoney send
        // mBalanceType as text.
        HttpRequestUtils.PayCharge_V20(context, bizType, relationId, payInfo, new Gson().toJson(payment), balanceType, mListener);
    }

    /**
     * Used only for recharges. The parameter is compared with "01", so PAYWAY_RECHARGE gives the
     * subject "<app name> 充值" and the body "recharge with Android"; any other code gives " 支付" and
     * "pay with Android". The caller sets the amount and channel afterwards.
     */
    private Payment initPayment(String amount) {
        Payment payment = new Payment();
        payment.setAppID(Common.pingPPKey);
        switch (Common.appType) {
            case JIABEI:
                payment.setOrder_no("5");
                LogTools.logd("充值", mActivity.getApplicationContext().getString(R.string.app_name));
                break;
            case TONGLIDA:
                payment.setOrder_no("A");
                LogTools.logd("充值", mActivity.getApplicationContext().getString(R.string.app_name));
                break;
        }

        payment.setSubject(mActivity.getApplicationContext().getString(R.string.app_name) + ("01".equals(amount) ? " 充值" : " 支付"));
        payment.setBody(("01".equals(amount) ? "recharge" : "pay") + " with Android");
        return payment;
    }


    /**
     * Builds the split in a fixed order: balance, channel, activity, voucher. For example, balance
     * 10, channel "alipay" with 40, and activity "A1" worth 5 with no voucher yield three entries:
     * balance 10, alipay 40, and discountActivity 5 with preference ID A1. A null ID leaves its
     * entry out.
     */
    private String initPayinfo4Coupon(float balance, float channalMoney, String channel, String couponID, float couponMoney, String youhuijuanID, float youhuijuanMoney) {
        ArrayList<PayInfo> payInfos = new ArrayList<>();
        //没有支付渠道时只上送余额
        if (TextUtils.isEmpty(channel)) {
            PayInfo payInfo1 = new PayInfo();
            payInfo1.setKey("balance");
            payInfo1.setMoney(balance);
            payInfos.add(payInfo1);
        }

        //有支付渠道时，余额大于0则同时上送余额，再上送渠道金额
        if (!TextUtils.isEmpty(channel)) {
            // A zero or negative balance adds no balance entry when a channel pays.
            if (balance > 0) {
                PayInfo payInfo1 = new PayInfo();
                payInfo1.setKey("balance");
                payInfo1.setMoney(balance);
                payInfos.add(payInfo1);
            }

            PayInfo payInfo2 = new PayInfo();
            payInfo2.setKey(channel);
            payInfo2.setMoney(channalMoney);
            payInfos.add(payInfo2);
        }
        //活动
        if (couponID != null) {
            PayInfo payInfo = new PayInfo();
            payInfo.setKey("discountActivity");
            payInfo.setMoney(couponMoney);
            payInfo.addPrefID(couponID);
            payInfos.add(payInfo);
        }

        //优惠券
        if (youhuijuanID != null) {

            PayInfo payInfo = new PayInfo();
            payInfo.setKey("vouchers");
            payInfo.setMoney(youhuijuanMoney);
            payInfo.addPrefID(youhuijuanID);
            payInfos.add(payInfo);
        }

        return new Gson().toJson(payInfos);
    }

    /**
     * A violation payment carries a single entry: the channel paying the whole amount, with no
     * balance, activity or voucher part.
     */
    private String initPayinfoWithIllegal(String money, String channel) {
        ArrayList<PayInfo> payInfos = new ArrayList<>();

        PayInfo payInfo1 = new PayInfo();
        payInfo1.setKey(channel);
        payInfo1.setMoney(Float.valueOf(money));
        payInfos.add(payInfo1);
        return new Gson().toJson(payInfos);
    }

    //违章支付订单
    private Payment initIllegaPayment(Context context) {
        // Unlike initPayment(String), the subject comes from the passed context and a fixed client
        // IP is set; illegaPay then replaces the order number with "503" or "A03".
        Payment payment = new Payment();
        payment.setAppID(Common.pingPPKey);
        payment.setClient_ip("110.110.12.12");
        switch (Common.appType) {
            case JIABEI:
                payment.setOrder_no("5");
                break;
            case TONGLIDA:
                payment.setOrder_no("A");
                break;
        }
        payment.setSubject(context.getString(R.string.app_name) + "违章支付");
        payment.setBody(" 违章付款 with Android");
        return payment;
    }

    /**
     * Shows a toast and returns one of the PAY_RESULT codes; requestCode and resultCode only
     * decide whether the extras are read.
     */
    public int onResults(int requestCode, int resultCode, Intent data) {
        int code = PAY_RESULT_VALUSE_CANCLE;
        // A missing intent counts as a user cancel.
        if (data == null) {
            ToastUtils.show(mActivity, "支付取消");
            return PAY_RESULT_VALUSE_CANCLE;
        }

        LogTools.logi("onResults " + requestCode + " / " + resultCode + " / " +
                data + " / ");
        /**
         * 处理返回值
         * "success" - payment succeed
         * "fail"    - payment failed
         * "cancel"  - user canceld
         * "invalid" - payment invalid
         */
        String result = "";
        if (requestCode == REQUEST_CODE_PAYMENT && resultCode == Activity
                .RESULT_OK) {
            Bundle bundle = data.getExtras();
            // An OK result with no extras returns the cancel code without a toast.
            if (null == bundle) return code;
            result = bundle.getString("pay_result");
            // Matched in the order success, fail, invalid, cancel; "fail" and "invalid" both map
            // to PAY_RESULT_VALUSE_FAILED with the same toast.
            if (!TextUtils.isEmpty(result) && "success".equals(result)) {
                ToastUtils.show(mActivity, "支付成功");
                return PAY_RESULT_VALUSE_SUCCESS;
            } else if (!TextUtils.isEmpty(result) && "fail".equals(result)) {
                ToastUtils.show(mActivity, "支付失败");
                return PAY_RESULT_VALUSE_FAILED;

            } else if (!TextUtils.isEmpty(result) && "invalid".equals(result)) {
                ToastUtils.show(mActivity, "支付失败");
                return PAY_RESULT_VALUSE_FAILED;
            } else if (!TextUtils.isEmpty(result) && "cancel".equals(result)) {
                ToastUtils.show(mActivity, "支付取消");
                return PAY_RESULT_VALUSE_CANCLE;
            }

        }
        // Reached for any other request code, for a result code other than RESULT_OK, or for an
        // unknown or missing "pay_result"; none of these shows a toast.
        return code;
    }

    /**
     * 外部进度条
     *
     * @param progress
     */
    public void setProgress(CustomProgressDialog progress) {
        // Used only by mListener when no caller listener is set: a failed or erroring request then
        // closes this dialog before the toast.
        this.progress = progress;
    }

    /**
     * money is the amount as text and must parse as a float. relationId goes to the server as
     * given, and orderId is only stored.
     */
    public void illegaPay(Context context, String orderId, String money, String relationId, String channel, ACXResponseListener listener) {
        this.mActlistener = listener;
        mOrderID = orderId;
        // Storing PAYWAY_ILLEGAL in mBizType means PaymentUtils.pay receives "03" when the reply
        // arrives.
        mBizType = PAYWAY_ILLEGAL;
        Payment payment = initIllegaPayment(context);
        payment.setAmount(money);
        payment.setChannel(channel);
        switch (Common.appType) {
            case JIABEI:
                payment.setOrder_no("503");
                break;
            case TONGLIDA:
                payment.setOrder_no("A03");
                break;
        }
        // Float.parseFloat throws NumberFormatException here for non-numeric text, or
        // NullPointerException for null, before any request is sent.
        mAmount = Float.parseFloat(money);
        mChannel = channel;
        String payInfo = initPayinfoWithIllegal(money, channel);

        // mBalanceType holds whatever the last payMoney call on this instance stored, or 0 if
        // there was none.
        HttpRequestUtils.PayCharge_V20(context, PAYWAY_ILLEGAL, relationId, payInfo, new Gson().toJson(payment), mBalanceType + "", mListener);
    }

    /**
     * Here the payment channel arrives as the app's own code WX, ALI or YUE, and the builders map
     * it to wx, alipay or balance; an empty payType pays the whole amount from balance. The built
     * pay info and Payment are kept in mPayInfo and mPayment.
     */
    public void payMoney(Context context, float money, String bizType, String orderID, int balanceType, String huodongID, String huodongMoney, String youhuijuanID, String youhuijuanMoney, String relationId, String payType, ACXResponseListener listener, String longRentTime) {
        this.mActlistener = listener;
        this.mContext = context;
        this.mMoney = money;
        this.mOrderID = orderID;
        this.mBalanceType = balanceType;
        this.mBizType = bizType;
        // Code "06" uses the relet builder and ignores the activity and voucher arguments; every
        // other code ignores longRentTime.
        if ("06".equals(bizType)) {
            mPayInfo = initLongRentPayInfo(money, payType, longRentTime);
        } else {
            mPayInfo = initPayInfo(money, payType, huodongID, huodongMoney, youhuijuanID, youhuijuanMoney);
        }

        // bizType selects the subject, body and order number. For example, "02" under JIABEI with
        // payType "ALI" and money 12.5 gives order number "502", channel "alipay" and amount
        // "12.5".
        mPayment = initPayment(bizType, money, payType);

        LogTools.logd(TAG, "mPayInfo:" + mPayInfo);
        LogTools.logd(TAG, "mPayment:" + new Gson().toJson(mPayment));
        HttpRequestUtils.PayCharge_V20(context, bizType, relationId, mPayInfo, new Gson().toJson(mPayment), mBalanceType + "", mListener);
    }

    /**
     * Entries come in the order balance-or-channel, then relet. With channel "WX", money 300 and a
     * renewal period set, the array holds wx 300 and relet 300, the relet entry having an empty
     * preference ID and the period in note1. An empty longRentTime drops the relet entry.
     */
    private String initLongRentPayInfo(float money, String payChannel, String longRentTime) {

        ArrayList<PayInfo> payInfos = new ArrayList<>();
        //没有支付渠道时只上送余额
        if (TextUtils.isEmpty(payChannel)) {
            PayInfo payInfo1 = new PayInfo();
            payInfo1.setKey("balance");
            payInfo1.setMoney(money);
            payInfos.add(payInfo1);
        }
        if (!TextUtils.isEmpty(payChannel)) {
            PayInfo payInfo2 = new PayInfo();
            if ("WX".equals(payChannel)) {
                payInfo2.setKey(AllPaymentUtils.PAYCHANNEL_WEIXIN);
            } else if ("ALI".equals(payChannel)) {
                payInfo2.setKey(AllPaymentUtils.PAYCHANNEL_ALIPAY);
            } else if ("YUE".equals(payChannel)) {
                payInfo2.setKey(AllPaymentUtils.PAYCHANNEL_BALANCE);
            }
            payInfo2.setMoney(money);
            payInfos.add(payInfo2);
        }


        if (!TextUtils.isEmpty(longRentTime)) {
            PayInfo payInfo = new PayInfo();
            payInfo.setKey("relet");
            payInfo.setMoney(Float.valueOf(money));
            payInfo.addPrefID("");
            payInfo.setNote1(longRentTime);
            payInfos.add(payInfo);
        }
        return new Gson().toJson(payInfos);
    }

    /**
     * The first parameter is the business-type code, not a payment channel. Codes other than 01,
     * 02, 03, 05 and 06 keep order number "7" and leave subject and body empty; payChannel codes
     * other than WX, ALI and YUE leave the channel empty.
     */
    private Payment initPayment(String channel, float money, String payChannel) {
        Payment payment = new Payment();
        payment.setAppID(Common.pingPPKey);
        payment.setClient_ip("110.110.12.12");
        // Fallback order number, replaced below only when both the business type and the app type
        // are recognised.
        payment.setOrder_no("7");
        String subject = "";
        String body = "";
        String pingChannel = "";
        if (PAYWAY_RECHARGE.equals(channel)) {
            subject = mActivity.getApplicationContext().getString(R.string.app_name) + "充值";
            body = "充值 by with Android";
            switch (Common.appType) {
                case JIABEI:
                    payment.setOrder_no("501");
                    break;
                case TONGLIDA:
                    payment.setOrder_no("A01");
                    break;
            }
        } else if (PAYWAY_PAY.equals(channel)) {
            subject = mActivity.getApplicationContext().getString(R.string.app_name) + "订单支付";
            body = "订单支付 by with Android";
            switch (Common.appType) {
                case JIABEI:
                    payment.setOrder_no("502");
                    break;
                case TONGLIDA:
                    payment.setOrder_no("A02");
                    break;
            }
        } else if (PAYWAY_ILLEGAL.equals(channel)) {
            subject = mActivity.getApplicationContext().getString(R.string.app_name) + "违章支付";
            body = "违章支付 by with Android";
            switch (Common.appType) {
                case JIABEI:
                    payment.setOrder_no("503");
                    break;
                case TONGLIDA:
                    payment.setOrder_no("A03");
                    break;
            }
        } else if ("05".equals(channel)) {
            subject = mActivity.getApplicationContext().getString(R.string.app_name) + "长租";
            body = "长租 by with Android";
            switch (Common.appType) {
                case JIABEI:
                    payment.setOrder_no("505");
                    break;
                case TONGLIDA:
                    payment.setOrder_no("A05");
                    break;
            }
        } else if ("06".equals(channel)) {
            subject = mActivity.getApplicationContext().getString(R.string.app_name) + "长租续费";
            body = "长租续费 by with Android";
            switch (Common.appType) {
                case JIABEI:
                    payment.setOrder_no("506");
                    break;
                case TONGLIDA:
                    payment.setOrder_no("A06");
                    break;
            }
        }

        if ("WX".equals(payChannel)) {
            pingChannel = AllPaymentUtils.PAYCHANNEL_WEIXIN;
        } else if ("ALI".equals(payChannel)) {
            pingChannel = AllPaymentUtils.PAYCHANNEL_ALIPAY;
        } else if ("YUE".equals(payChannel)) {
            pingChannel = AllPaymentUtils.PAYCHANNEL_BALANCE;
        }

        payment.setSubject(subject);
        payment.setBody(body);
        // The amount is the float's decimal text: 12.5f gives "12.5" and 100f gives "100.0".
        payment.setAmount(money + "");
        payment.setChannel(pingChannel);
        return payment;
    }

    /**
     * Same layout as initPayinfo4Coupon, except that one payment entry holds the whole money: it
     * comes from balance when payChannel is empty, and the activity and voucher entries follow it.
     */
    private String initPayInfo(float money, String payChannel, String huodongID, String huodongMoney, String youhuijuanID, String youhuijuanMoney) {
        ArrayList<PayInfo> payInfos = new ArrayList<>();
        //没有支付渠道时只上送余额
        if (TextUtils.isEmpty(payChannel)) {
            PayInfo payInfo1 = new PayInfo();
            payInfo1.setKey("balance");
            payInfo1.setMoney(money);
            payInfos.add(payInfo1);
        }

        if (!TextUtils.isEmpty(payChannel)) {
            PayInfo payInfo2 = new PayInfo();
            if ("WX".equals(payChannel)) {
                payInfo2.setKey(AllPaymentUtils.PAYCHANNEL_WEIXIN);
            } else if ("ALI".equals(payChannel)) {
                payInfo2.setKey(AllPaymentUtils.PAYCHANNEL_ALIPAY);
            } else if ("YUE".equals(payChannel)) {
                payInfo2.setKey(AllPaymentUtils.PAYCHANNEL_BALANCE);
            }
            payInfo2.setMoney(money);
            payInfos.add(payInfo2);
        }
        //活动
        if (!TextUtils.isEmpty(huodongID)) {
            PayInfo payInfo = new PayInfo();
            payInfo.setKey("discountActivity");
            payInfo.setMoney(Float.valueOf(huodongMoney));
            payInfo.addPrefID(huodongID);
            payInfos.add(payInfo);
        }
        //优惠券
        if (!TextUtils.isEmpty(youhuijuanID)) {
            PayInfo payInfo = new PayInfo();
            payInfo.setKey("vouchers");
            payInfo.setMoney(Float.valueOf(youhuijuanMoney));
            payInfo.addPrefID(youhuijuanID);
            payInfos.add(payInfo);
        }
        return new Gson().toJson(payInfos);
    }

    /**
     * Shared by every request this instance sends. It decides whether a reply needs a channel
     * payment and routes results to mActlistener as that field stands when the reply arrives.
     */
    private ACXResponseListener mListener = new ACXResponseListener() {
        @Override
        public boolean onRequestStart(Object tag) {
            return false;
        }

        @Override
        public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
            return false;
        }

        @Override
        public boolean onRequestSuccess(Object tag, Object baseEntity) {
            // Stays true unless the reply is empty or cannot be parsed; the value is returned to
            // HttpRequestUtils.
            boolean need = true;
            String response = (String) baseEntity;
            LogTools.logd(TAG, "pay:" + response);
            // Tag 45 and every other tag go through the same steps below.
            if (tag.equals(45)) {
                // An empty reply body is reported to the caller as an error.
                if (TextUtils.isEmpty(response)) {
                    if (mActlistener != null) {
                        mActlistener.onRequestError(tag, "", "支付异常");
                    }
                    need = false;

                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws JSONException when "id" is absent, and the catch below
                        // reports that as an error.
                        String id = jsonObject.getString("id");
                        // An id equal to the text "null", in any letter case, counts as absent. A
                        // usable id sends the reply to PaymentUtils.pay with the stored business
                        // type, and its success or failure callback is forwarded to the caller
                        // with an empty error code.
                        if (!TextUtils.isEmpty(id) && !"null".equalsIgnoreCase(id)) {
                            PaymentUtils paymentUtils = new PaymentUtils(mActivity);
                            paymentUtils.pay(response, mBizType, new PayCallBack() {
                                @Override
                                public void onsuccess(Object tag, String resultCode) {
                                    if (mActlistener != null) {

                                        try {
                                            mActlistener.onRequestSuccess(tag, resultCode);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }

                                @Override
                                public void onfial(Object tag, String errCode, String errMsg) {
                                    if (mActlistener != null) {
                                        mActlistener.onRequestError(tag, "", errMsg);
                                    }
                                }
                            });
                            need = true;
                        } else {
                            // Without an id, the raw reply is passed to the caller as a success
                            // and no channel payment is started.
                            if (mActlistener != null) {
                                mActlistener.onRequestSuccess(tag, baseEntity);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (mActlistener != null) {
                            mActlistener.onRequestError(tag, "", "支付异常");
                        }
                        need = false;
                    }
                }
            } else {
                if (TextUtils.isEmpty(response)) {
                    if (mActlistener != null) {
                        mActlistener.onRequestError(tag, "", "支付异常");
                    }
                    need = false;
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String id = jsonObject.getString("id");
                        if (!TextUtils.isEmpty(id) && !"null".equalsIgnoreCase(id)) {
                            PaymentUtils paymentUtils = new PaymentUtils(mActivity);
                            paymentUtils.pay(response, mBizType, new PayCallBack() {
                                @Override
                                public void onsuccess(Object tag, String resultCode) {
                                    if (mActlistener != null) {
                                        try {
                                            mActlistener.onRequestSuccess(tag, resultCode);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onfial(Object tag, String errCode, String errMsg) {
                                    if (mActlistener != null) {
                                        mActlistener.onRequestError(tag, "", errMsg);
                                    }
                                }
                            });
                            need = true;
                        } else {
                            if (mActlistener != null) {
                                mActlistener.onRequestSuccess(tag, baseEntity);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (mActlistener != null) {
                            mActlistener.onRequestError(tag, "", "支付异常");
                        }
                        need = false;
                    }
                }
            }
            return need;
        }

        @Override
        public boolean onRequestFailure(Object tag, HttpException error, String msg) {
            // With a caller listener, the failure is passed on unchanged; without one, the dialog
            // from setProgress is closed and a no-network toast is shown.
            if (mActlistener != null) {
                mActlistener.onRequestFailure(tag, error, msg);
            } else {
                Common.closeProgress(progress);
                DialogUtil dialogUtil = new DialogUtil();
                dialogUtil.showToastNormal(mActivity, mActivity.getString(R.string.noInternet));
            }
            return false;
        }

        @Override
        public boolean onRequestError(Object tag, String errcode, String errInfo) {
            // Same routing as onRequestFailure, with the server's error text used as the toast.
            if (mActlistener != null) {
                mActlistener.onRequestError(tag, errcode, errInfo);
            } else {
                Common.closeProgress(progress);
                DialogUtil dialogUtil = new DialogUtil();
                dialogUtil.showToastNormal(mActivity, errInfo);
            }
            return false;
        }

        @Override
        public boolean onRequestCancelled(Object tag) {
            return false;
        }
    };
}
