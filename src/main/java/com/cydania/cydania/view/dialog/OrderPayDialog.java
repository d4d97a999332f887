/*
 * Bottom payment picker for an order: the caller passes the amounts, order id and discount ids
 * through the arguments Bundle, the user picks balance, WeChat or Alipay, and submit hands the
 * request to AllPaymentUtils with this object as the response listener. onCreateView binds the
 * views and registers on the event bus, and onViewCreated reads the arguments, picks a default pay
 * way and slides the panel in once it has been laid out. Results arrive through the
 * ACXResponseListener callbacks or as event bus strings, and both paths end in the
 * OnPayResultListener. payWayState and isSubscribeFlag are shared by the clicks, refreshWallet and
 * those callbacks.
 */
package com.cydania.cydania.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.business.myWallet.view.BalanceActivity;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.paypamnet.AllPaymentUtils;
import com.lidroid.xutils.exception.HttpException;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class OrderPayDialog extends DialogFragment implements ACXResponseListener {

    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_yue_money)
    TextView tvYueMoney;
    @Bind(R.id.tv_yue_recharge)
    TextView tvYueRecharge;
    @Bind(R.id.iv_yue_pay_state)
    ImageView ivYuePayState;
    @Bind(R.id.ll_yue_pay)
    LinearLayout llYuePay;
    @Bind(R.id.iv_wx_pay_state)
    ImageView ivWxPayState;
    @Bind(R.id.ll_wx_pay)
    LinearLayout llWxPay;
    @Bind(R.id.iv_ali_pay_state)
    ImageView ivAliPayState;
    @Bind(R.id.ll_ali_pay)
    LinearLayout llAliPay;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(com.cydania.cydania.Tonglida.R.id.ll_normal_layout)
    LinearLayout llNormalLayout;
    @Bind(R.id.rl_layout)
    RelativeLayout rlLayout;

    /**
     * Kept so that finishSelf can cancel the slide-in while it is still running.
     */
    private ObjectAnimator objectAnimator;
    /**
     * The Dialog built in onCreateDialog; onDestroyView dismisses it and drops the reference.
     */
    private Dialog dialog;

    private String totalPrice = "";  // 需要支付的金额
    private String totalBalance = ""; // 我的余额

    private OnDialogDismissListener onDialogDismissListener;
    private OnPayResultListener onPayResultListener;
    private PayWay payWayState = PayWay.WX;//0余额1微信2支付宝
    private String orderID;
    private String youhuijuanMoney = "";
    private String huodongMoney = "";
    private String huodongID ="";
    private String youhuijuanID ="";
    private String longRentTime ="";
    /**
     * False when the balance is below the price, and then taps on the balance row are ignored.
     */
    private boolean isBalanceAvaliable=true;
    /**
     * Gates onEventBusCome; it is cleared when the user goes to recharge and set again by
     * refreshWallet.
     */
    private boolean isSubscribeFlag = true;
    /**
     * Read from the onTouchOutside argument and decides whether a tap on rl_layout closes the
     * dialog.
     */
    private boolean isTouchOutside = true;
    /**
     * Business type sent to payMoney when the arguments carry none.
     */
    private String bizType = "02";

    /**
     * Selected channel; pay passes the constant's name as the channel string.
     */
    enum PayWay {
        YUE, WX, ALI
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Requires an arguments Bundle, and totalPrice and totalBalance must hold numbers because
     * refreshData passes them to Float.parseFloat, which throws on null or non-numeric text.
     */
    private void initData() {
        Bundle bundle = getArguments();
        totalPrice = bundle.getString("totalPrice");
        totalBalance = bundle.getString("totalBalance");
        orderID = bundle.getString("orderID");
        youhuijuanMoney = bundle.getString("youhuijuanMoney");
        huodongMoney = bundle.getString("huodongMoney");
        huodongID = bundle.getString("huodongID");
        youhuijuanID = bundle.getString("youhuijuanID");
        isTouchOutside = bundle.getBoolean("onTouchOutside",true);
        bizType = bundle.getString("bizType","02");
        longRentTime = bundle.getString("longRentTime","");

        // The panel stays invisible until its first layout so that openAnimation reads a real
        // height; before layout getHeight returns 0 and the slide would have no distance to cover.
        llNormalLayout.setVisibility(View.INVISIBLE);
        llNormalLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so later layout passes, such as one caused by new balance text,
                // do not restart the animation.
                llNormalLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                openAnimation();
            }
        });

        // This first call selects WX, and refreshData then overrides it depending on whether the
        // balance covers the price.
        initPayWay(payWayState);
        refreshData();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window sits at the bottom and spans the full width; DialogFragment replaces this
        // content with the view returned by onCreateView when it attaches that view to the dialog.
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_pay);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }

    /**
     * Records the choice and enables only the chosen state icon, so exactly one of the three icons
     * is enabled at a time.
     */
    private void initPayWay(PayWay way) {
        payWayState = way;
        switch (way) {
            case YUE:
                ivYuePayState.setEnabled(true);
                ivWxPayState.setEnabled(false);
                ivAliPayState.setEnabled(false);
                break;
            case WX:
                ivYuePayState.setEnabled(false);
                ivWxPayState.setEnabled(true);
                ivAliPayState.setEnabled(false);
                break;
            case ALI:
                ivYuePayState.setEnabled(false);
                ivWxPayState.setEnabled(false);
                ivAliPayState.setEnabled(true);
                break;
        }
    }

    private void refreshData(){
        tvYueMoney.setText("余额支付（" + totalBalance + "元）");
        tvSubmit.setText("需支付" + totalPrice + "元");

        // Example: balance "30.5" and price "20" give 30.5 >= 20, so the balance row is offered
        // and selected; balance "10" against "20" shows the recharge link, hides the balance icon
        // and falls back to WX.
        if (Float.parseFloat(totalBalance) >= Float.parseFloat(totalPrice)) {
            isBalanceAvaliable = true;
            tvYueRecharge.setVisibility(View.GONE);
            ivYuePayState.setVisibility(View.VISIBLE);
            initPayWay(PayWay.YUE);
        } else {
            isBalanceAvaliable = false;
            tvYueRecharge.setVisibility(View.VISIBLE);
            ivYuePayState.setVisibility(View.GONE);
            initPayWay(PayWay.WX);
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_yue_recharge, R.id.ll_yue_pay, R.id.ll_wx_pay, R.id.ll_ali_pay, R.id.tv_submit,R.id.rl_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                closeAnimation();
                break;
            case R.id.tv_yue_recharge:
                // Opens the recharge screen and stops event handling until refreshWallet is called
                // with the new balance.
                Intent intent = new Intent(getActivity(), BalanceActivity.class);
                startActivity(intent);
                isSubscribeFlag = false;
                break;
            case R.id.ll_yue_pay:
                // The selection is refused when the balance is short, so YUE can only be chosen
                // while refreshData found the balance sufficient.
                if(isBalanceAvaliable) {
                    payWayState = PayWay.YUE;
                    initPayWay(payWayState);
                }
                break;
            case R.id.ll_wx_pay:
                payWayState = PayWay.WX;
                initPayWay(payWayState);
                break;
            case R.id.ll_ali_pay:
                payWayState = PayWay.ALI;
                initPayWay(payWayState);
                break;
            case R.id.rl_layout:
                // Closes only when the onTouchOutside argument was true or absent.
                if(isTouchOutside) {
                    closeAnimation();
                }
                break;
            case R.id.tv_submit:
                pay(payWayState);
                break;
            default:
                break;
        }
    }

    private void pay(PayWay type) {
        // An empty or null price skips payment entirely.
        if (!TextUtils.isEmpty(totalPrice)) {
            AllPaymentUtils allPaymentUtils = new AllPaymentUtils(getActivity());
            // Totals of zero or less always go through the balance channel whatever is selected;
            // for example "0.00" parses to 0 and takes this branch. orderID fills two argument
            // positions in every call, and this object receives the response.
            if("0".equals(totalPrice) || Float.parseFloat(totalPrice)<=0){
                allPaymentUtils.payMoney(getActivity(), Float.parseFloat(totalPrice), bizType, orderID, 0, huodongID, huodongMoney, youhuijuanID, youhuijuanMoney, orderID, "YUE", this,longRentTime);
            }else{
                switch (type) {
                    case YUE:
                        allPaymentUtils.payMoney(getActivity(), Float.parseFloat(totalPrice), bizType, orderID, 0, huodongID, huodongMoney, youhuijuanID, youhuijuanMoney, orderID, "YUE", this,longRentTime);
                        break;
                    case WX:
                        allPaymentUtils.payMoney(getActivity(), Float.parseFloat(totalPrice), bizType, orderID, 0, huodongID, huodongMoney, youhuijuanID, youhuijuanMoney, orderID, "WX", this,longRentTime);
                        break;
                    case ALI:
                        allPaymentUtils.payMoney(getActivity(), Float.parseFloat(totalPrice), bizType, orderID, 0, huodongID, huodongMoney, youhuijuanID, youhuijuanMoney, orderID, "ALI", this,longRentTime);
                        break;
                }
            }
        }
    }

    /**
     * Slides the panel from one panel height below its resting place up to zero offset in 200 ms,
     * and makes it visible only as the animation starts so it never shows at its final position
     * first.
     */
    private void openAnimation() {
        objectAnimator = ObjectAnimator.ofFloat(llNormalLayout, "translationY", llNormalLayout.getHeight(), 0);
        objectAnimator.setDuration(200);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                llNormalLayout.setVisibility(View.VISIBLE);
            }
        });
        objectAnimator.start();
    }

    private void closeAnimation() {
        // When a dismiss listener is set it takes over entirely and receives this dialog, and the
        // fragment does not dismiss itself.
        if (onDialogDismissListener != null) {
            onDialogDismissListener.onDialogDismissCallback(OrderPayDialog.this);
        } else {
            finishSelf();
            dismiss();
        }
    }

    /**
     * Cancels the slide if it is still running and hides the panel; public so a dismiss listener
     * can call it before dismissing.
     */
    public void finishSelf() {
        if (objectAnimator != null && objectAnimator.isRunning()) {
            objectAnimator.cancel();
        }
        objectAnimator = null;
        llNormalLayout.setVisibility(View.INVISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_order_pay, container, false);
        // Binding and bus registration here are undone in onDestroyView, which keeps the pair
        // balanced when the view is recreated.
        ButterKnife.bind(this, view);
        EventBusUtil.register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        // The bound view fields are null after this, so nothing may touch them once the view is
        // destroyed.
        ButterKnife.unbind(this);
        EventBusUtil.unregister(this);
        super.onDestroyView();
    }

    /**
     * Takes the balance after a recharge, turns bus events back on and reruns refreshData, which
     * may move the selection to or away from YUE; money must parse as a number.
     */
    public void refreshWallet(String money) {
        this.totalBalance = money;
        isSubscribeFlag = true;
        refreshData();
    }

    @Override
    public boolean onRequestSuccess(Object tag, Object obj) throws JSONException {
        if(payWayState==PayWay.YUE){
            paySuccess();
        }else{
            paySuccess();
        }
        return false;
    }

    @Override
    public boolean onRequestFailure(Object tag, HttpException e, String s) {
        if(payWayState==PayWay.YUE){
            payFailed(s);
        }else{
            payFailed(s);
        }
        return false;
    }

    @Override
    public boolean onRequestError(Object tag, String code, String msg) {
        if(payWayState==PayWay.YUE){
            payFailed(msg);
        }else{
            payFailed(msg);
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

    @Override
    public boolean onRequestStart(Object tag) {
        return false;
    }

    public void paySuccess(){
        // Without a pay result listener the result is dropped.
        if(onPayResultListener!=null){
            onPayResultListener.onPaySuccess();
        }
    }

    public void payFailed(String msg){
        if(onPayResultListener!=null){
            onPayResultListener.onPayFail(msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(String msg) {
        if(isSubscribeFlag) {
            if (msg.equals("WEIXIN_CHANGE_FAIL")) {
                DialogUtil dialogUtil = new DialogUtil();
                dialogUtil.showToastNormal(getActivity(), "支付失败");
            }
            if (msg.equals("WEIXIN_CHANGE_SUCCESS")) {
                if(payWayState!=PayWay.YUE){
                    paySuccess();
                }
            }
        }
    }

    /**
     * The listener takes over closing, since closeAnimation calls it instead of dismissing.
     */
    public void setOnDialogDismissListener(OnDialogDismissListener l) {
        onDialogDismissListener = l;
    }

    public interface OnDialogDismissListener {
        void onDialogDismissCallback(DialogFragment dialog);
    }

    public OnPayResultListener getOnPayResultListener() {
        return onPayResultListener;
    }

    public void setOnPayResultListener(OnPayResultListener onPayResultListener) {
        this.onPayResultListener = onPayResultListener;
    }

    public interface OnPayResultListener{
        void onPaySuccess();
        void onPayFail(String err);
    }

    @Override
    public void dismiss() {
        // Skips the dismissal when the fragment has no fragment manager, as when it has not been
        // added or has already been removed.
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }

}
