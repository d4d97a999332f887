/*
 * Starts a payment in two stages: `pay` stores the order JSON and business type, then asks the
 * server for app ids, notify URLs and signing keys. `onRequestSuccess` stores those values, some
 * in static fields shared by every instance. It then reads orderNo, amount and channel from the
 * stored order JSON and routes to Alipay or WeChat. Alipay payment and authorization run the
 * blocking SDK call on a worker thread and post the result map to `mHandler`. `mHandler` turns the
 * status code into a `PayCallBack` call or an `AliAuthEvent`. `pay` must run before the server
 * response arrives, because `onRequestSuccess` parses `mRes`.
 */
package com.cydania.cydania.utils.paypamnet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.ZhimaFreeEntity;
import com.cydania.cydania.model.entity.event.AliAuthEvent;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.DialogUtilNoIv;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.utils.WorkAvailable;
import com.cydania.cydania.utils.paypamnet.alpaypment.AuthResult;
import com.cydania.cydania.utils.paypamnet.alpaypment.OrderInfoUtil2_0;
import com.cydania.cydania.utils.paypamnet.weixinPayUtls.PayResult;
import com.cydania.cydania.utils.paypamnet.weixinPayUtls.WeiXinPayMethod;
import com.lidroid.xutils.exception.HttpException;

import java.util.Map;

/**
 * Implements `ACXResponseListener` so that the key request started in `initKey` reports back to
 * this same object.
 */
public class PaymentUtils implements ACXResponseListener {

    /**
     * 支付宝支付
     */
    public static final String PAYCHANNEL_ALIPAY = "alipay";
    /**
     * 微信支付
     */
    public static final String PAYCHANNEL_WEIXIN = "wx";

    /**
     * Filled from the server response in `onRequestSuccess`; being static, the value is shared by
     * all instances until the next response overwrites it.
     */
    public static String notifyAliPay = "";
    public static String notifyWeXin = "";
    private Activity mContext;
    private String AlipayAppId;
    /**
     * Static WeChat app id and merchant id, taken from the server response so that other payment
     * classes can read them.
     */
    public static String weixinAppId;
    public static String wexinychId;

    /**
     * Set only by `pay`; `mHandler` calls it when an Alipay payment result arrives.
     */
    private PayCallBack calBack; // 支付回调

    private String mBizType; // 订单类型
    /**
     * Static order JSON holding orderNo, amount and channel; parsed in `onRequestSuccess` and
     * handed back unchanged in the success callback.
     */
    public static String mRes; // 支付数据

    /**
     * Values of `Message.what` that let `mHandler` tell a payment result from an authorization
     * result.
     */
    final int SDK_PAY_FLAG = 1;
    final int SDK_AUTH_FLAG = 2;

    /**
     * `payV2` signs with `ZhiFuBao_PRIVATE` (RSA2) when it is non-empty and otherwise falls back
     * to `RSA_PRIVATE`.
     */
    String RSA_PRIVATE = "";
    String ZhiFuBao_PRIVATE = "";
    /**
     * Static WeChat key, set from the server response and passed straight to
     * `WeiXinPayMethod.pay`.
     */
    public static String WeiXin_PRIVATE;

    /**
     * The `Activity` is used for dialogs, for the Alipay SDK tasks and for `finish` when
     * configuration is missing.
     */
    public PaymentUtils(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * 初始化支付密钥
     */
    public void initKey() {
        // The response lands in `onRequestSuccess`, which is what actually starts the payment.
        HttpRequestUtils.getAuthGetSign(mContext, this);
    }


    /**
     * Only records the order and callback; no payment starts until the key request succeeds.
     */
    public void pay(String res, String bizType, PayCallBack callbak) {
        mRes = res;
        mBizType = bizType;
        calBack = callbak;
        initKey();

    }

    /**
     * 支付宝支付
     */
    public void doAliPay(String order, String bizType, String values) {
        // Without the Alipay app installed, only a toast is shown and no callback fires.
        if (Common.checkAliPayInstalled(mContext)) {
            payV2(order, bizType, values);
        } else {
            new DialogUtilNoIv().showToastNormal(mContext, "请先安装支付宝APP");
        }
    }

    /**
     * 微信支付
     *
     * @param order   订单号
     * @param bizType 业务类型
     * @param values  支付金额
     */
    public void doWexinPay(String order, String bizType, String values) {
        // Checks for the WeChat package; if it is absent, it posts a failure event so listeners
        // can react, and shows a toast.
        if (WorkAvailable.isAvilible(mContext, "com.tencent.mm")) {

            WeiXinPayMethod.pay(mContext, order, bizType, values, WeiXin_PRIVATE);
        } else {
            EventBusUtil.sendEvent("WEIXIN_CHANGE_FAIL");
            new DialogUtilNoIv().showToastNormal(mContext, "请先安装微信APP");
        }
    }

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    public void payV2(final String orderNo, String bizType, final String values) {
        LogTools.logd("orion", "orion biztype:" + bizType);
        LogTools.logd("orion", "orion vales:" + values);

        // Needs an app id plus at least one signing key; otherwise a blocking dialog ends the
        // activity when confirmed.
        if (TextUtils.isEmpty(AlipayAppId) || (TextUtils.isEmpty(ZhiFuBao_PRIVATE) && TextUtils.isEmpty(RSA_PRIVATE))) {
            new AlertDialog.Builder(mContext).setTitle("警告").setMessage("需要配置APPID | RSA_PRIVATE")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialoginterface, int i) {
                            mContext.finish();
                        }
                    }).show();
            return;
        }

        // A non-empty RSA2 key selects RSA2 for both the parameter map and the signature.
        boolean rsa2 = (ZhiFuBao_PRIVATE.length() > 0);
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(AlipayAppId, rsa2, orderNo, values, bizType);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);

        String privateKey = rsa2 ? ZhiFuBao_PRIVATE : RSA_PRIVATE;
        String sign = OrderInfoUtil2_0.getSign(params, privateKey, rsa2);
        // The signed order string is the joined parameters followed by "&" and the signature.
        final String orderInfo = orderParam + "&" + sign;
        LogTools.logd("orion", "orderInfo:" + orderInfo);

        // `PayTask.payV2` blocks, so it runs on a new thread and the result goes back through
        // `mHandler`.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogTools.logd("orion", "msp" + result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // `mHandler` was created with the no-argument `Handler` constructor, so it runs on
                // the thread that built this object, normally the UI thread.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Handles results from both `payV2` and `aliAuth`, keyed by `msg.what`.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // "9000" reports success with `mRes`; every other status reports failure with
                    // code 45, an empty string and a message. For example, "6001" gives "取消支付",
                    // and an unlisted status gives "支付失败".
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        calBack.onsuccess(45, mRes);

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "4000")) {
                            calBack.onfial(45, "", "支付失败");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            calBack.onfial(45, "", "取消支付");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            calBack.onfial(45, "", "网络连接出错");
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            calBack.onfial(45, "", "支付宝处理中");
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            calBack.onfial(45, "", "重复请求");
                        } else {
                            calBack.onfial(45, "", "支付失败");
                        }
                    }
                    break;
                }
                // Authorization results become `AliAuthEvent`s: kind 1 for "9000", kind 3 for the
                // listed failure codes, and kind 2 for any other status.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表授权成功
                    LogTools.loge("------------ALI----------", "resultStatus:" + resultStatus + ":getAuthCode:" + authResult.getAuthCode());
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBusUtil.sendEvent(new AliAuthEvent(1, "授权成功"));
                    } else {
                        // 其他状态值则为授权失败
                        if (TextUtils.equals(resultStatus, "4000")) {
                            EventBusUtil.sendEvent(new AliAuthEvent(3, "授权失败"));
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            EventBusUtil.sendEvent(new AliAuthEvent(3, "取消授权"));
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            EventBusUtil.sendEvent(new AliAuthEvent(3, "网络连接出错"));
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            EventBusUtil.sendEvent(new AliAuthEvent(3, "支付宝处理中"));
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            EventBusUtil.sendEvent(new AliAuthEvent(3, "重复请求"));
                        } else {
                            EventBusUtil.sendEvent(new AliAuthEvent(2, "授权失败"));
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onRequestSuccess(Object tag, Object result) {

        // Expects a JSON string; the keys read here feed `payV2` and the WeChat fields used
        // elsewhere.
        JSONObject jsonObject = JSONObject.parseObject((String) result);
        AlipayAppId = jsonObject.getString("sz_alipay_appId");
        notifyAliPay = jsonObject.getString("alipayNotifyUrl");
        weixinAppId = jsonObject.getString("sz_wx_appId");
        wexinychId = jsonObject.getString("sz_wx_mchid");

        ZhiFuBao_PRIVATE = jsonObject.getString("sz_alipay_privateKey");
        WeiXin_PRIVATE = jsonObject.getString("sz_wx_apiKey");

        notifyWeXin = jsonObject.getString("wxNotifyUrl");
        JSONObject json = JSONObject.parseObject(mRes);

        String orderNo = json.getString("orderNo");
        // A missing or non-integer "amount" throws `NumberFormatException` here.
        int amount = Integer.valueOf(json.getString("amount"));
        String value;
        // Only the exact channel "alipay" goes to Alipay; any other value, including a missing
        // one, goes to WeChat.
        if (PAYCHANNEL_ALIPAY.equals(json.getString("channel"))) {
            // Amount is in hundredths and Alipay gets the decimal form; for example, 1234 becomes
            // "12.34" and 100 becomes "1.0".
            value = String.valueOf(amount * 1.0 / 100);
            doAliPay(orderNo, mBizType, value);
        } else {
            //微信支付传的是分
            value = String.valueOf(amount);
            doWexinPay(orderNo, mBizType, value);
        }

        // Every callback in this class returns false.
        return false;
    }

    /**
     * On failure, error or cancellation nothing happens: the payment never starts and `calBack` is
     * never called.
     */
    @Override
    public boolean onRequestFailure(Object tag, HttpException e, String error) {
        return false;
    }

    @Override
    public boolean onRequestError(Object tag, String code, String message) {
        return false;
    }

    @Override
    public boolean onRequestCancelled(Object tag) {
        return false;
    }

    @Override
    public boolean onRequestLoading(Object tag, long count, long current, boolean forceUpdateUI) {
        return false;
    }

    @Override
    public boolean onRequestStart(Object tag) {
        return false;
    }

    /**
     * Needs no key request; the SDK receives the entity's prepared order string directly, and the
     * result reaches `mHandler` as `SDK_AUTH_FLAG`.
     */
    public void aliAuth(final ZhimaFreeEntity entity) {

        if (Common.checkAliPayInstalled(mContext)) {
            Runnable authRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造AuthTask 对象
                    AuthTask authTask = new AuthTask(mContext);
                    // 调用授权接口，获取授权结果
                    Map<String, String> result = authTask.authV2(entity.getOrderStr(), true);

                    Message msg = new Message();
                    msg.what = SDK_AUTH_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 异步调用
            Thread authThread = new Thread(authRunnable);
            authThread.start();
        } else {
            new DialogUtilNoIv().showToastNormal(mContext, "请先安装支付宝APP");
        }

    }
}
