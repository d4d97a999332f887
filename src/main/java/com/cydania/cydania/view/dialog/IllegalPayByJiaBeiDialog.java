/*
 * Shows a bottom-anchored sheet for paying a traffic-fine order decoded from the
 * "IllegalDetailEntity" argument, listing the fine, the service fee and their rounded total.
 * onCreateView binds the views, then onViewCreated parses the entity, fills in the amounts and
 * waits for the first layout to slide the panel up. Tapping a payment row switches between WX and
 * ALI. Submit passes the order, total and channel to AllPaymentUtils, with this dialog as the
 * response listener. On success it posts an event and closes the panel; on failure or error it
 * shows the message as a toast.
 */
package com.cydania.cydania.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.model.entity.IllegalDetailEntity;
import com.cydania.cydania.model.entity.MyTravelEvent;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.paypamnet.AllPaymentUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import java.math.BigDecimal;

/**
 * 代缴违章数据对话框
 */
public class IllegalPayByJiaBeiDialog extends DialogFragment implements ACXResponseListener {
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.tv_fine_money)
    TextView tvFineMoney;
    @Bind(R.id.tv_service_money)
    TextView tvServiceMoney;
    @Bind(R.id.iv_wx_pay_state)
    ImageView ivWxPayState;
    @Bind(R.id.ll_wx_pay)
    LinearLayout llWxPay;
    @Bind(R.id.iv_ali_pay_state)
    ImageView ivAliPayState;
    @Bind(R.id.ll_ali_pay)
    LinearLayout llAliPay;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    /**
     * This id comes from com.cydania.cydania.Tonglida.R, unlike the others. It must exist in
     * dialog_illegalpay_by_jiabei or binding fails.
     */
    @Bind(com.cydania.cydania.Tonglida.R.id.ll_normal_layout)
    LinearLayout llNormalLayout;
    @Bind(R.id.rl_layout)
    RelativeLayout rlLayout;
    private Dialog dialog;
    /**
     * Slide-in animator, kept so that closeAnimation and onDestroy can cancel it mid-run.
     */
    private ObjectAnimator objectAnimator;
    private IllegalDetailEntity entity;
    /**
     * The rounded total is shown in the UI and also sent to the payment call, so both use the same
     * figure.
     */
    private Double totalMoney;
    enum PayWay {
        WX, ALI
    }
    /**
     * Defaults to WX, which initData shows in the indicator images before the user chooses.
     */
    private PayWay payWayState = PayWay.WX;



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        String detailEntity = getArguments().getString("IllegalDetailEntity");
        Gson gson = new Gson();
        entity = gson.fromJson(detailEntity, IllegalDetailEntity.class);
        // Hidden until the slide-in starts, so the panel is not seen at its resting spot before it
        // animates.
        llNormalLayout.setVisibility(View.INVISIBLE);
        // The panel's height is zero before layout, so the animation waits for the first global
        // layout. The listener removes itself first so later layouts do not restart the animation.
        llNormalLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llNormalLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                openAnimation();
            }
        });
        initPayWay(payWayState);
        refreshData();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_illegalpay_by_jiabei);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Bottom gravity with full width anchors the sheet to the lower screen edge; the height is
        // left at the window's default.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_illegalpay_by_jiabei, container, false);
        // Fields must be bound here, before onViewCreated calls initData, which reads them.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why closeAnimation checks llNormalLayout for
        // null.
        ButterKnife.unbind(this);
    }

    private void refreshData() {
        // The total is the parsed fine string plus the service fee, rounded half up to two places.
        // Example: fine "100" and fee 15.5 give 115.5, shown as "115.5元". A double always prints
        // at least one decimal, so a total of 200 shows as "200.0元".
        double anInt = Double.parseDouble(entity.getIllegaMoney())+entity.getServiceMoney();
        BigDecimal bg = new BigDecimal(anInt);
        totalMoney = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tvTotalMoney.setText(totalMoney+"元");
        // Fine and fee are each rounded the same way for display only; the total is computed from
        // the unrounded values.
        bg = new BigDecimal(Double.parseDouble(entity.getIllegaMoney()));
        double fineMoney = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tvFineMoney.setText(fineMoney+"元");
        bg = new BigDecimal(entity.getServiceMoney());
        double serviceMoney = bg.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        tvServiceMoney.setText(serviceMoney+"元");
        btnSubmit.setText("确认支付"+totalMoney+"元");
    }

    private void openAnimation() {
        // Starts one panel height below its resting place and slides to 0 over 200 ms.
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

    /**
     * The close icon and rl_layout both close the sheet, the two pay rows only change the selected
     * channel, and submit starts payment.
     */
    @OnClick({R.id.iv_close, R.id.ll_wx_pay, R.id.ll_ali_pay, R.id.btn_submit, R.id.rl_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                closeAnimation();
                break;
            case R.id.ll_wx_pay:
                payWayState = PayWay.WX;
                initPayWay(payWayState);
                break;
            case R.id.ll_ali_pay:
                payWayState = PayWay.ALI;
                initPayWay(payWayState);
                break;
            case R.id.btn_submit://提交代缴
                // The channel string is "wx" or "alipay"; the amount is the rounded total as text,
                // for example "115.5".
                AllPaymentUtils paymentUtils = new AllPaymentUtils(getActivity());
                switch (payWayState) {
                    case WX:
                        paymentUtils.illegaPay(getActivity(), entity.getOrderId(), String.valueOf(totalMoney), entity.getLID(), "wx", this);
                        break;
                    case ALI:
                        paymentUtils.illegaPay(getActivity(), entity.getOrderId(), String.valueOf(totalMoney), entity.getLID(), "alipay", this);
                        break;
                }
                break;
            case R.id.rl_layout:
                closeAnimation();
                break;
        }
    }

    /**
     * Exactly one of the two indicator images is enabled, marking the selected channel.
     */
    private void initPayWay(PayWay way) {
        switch (way) {
            case WX:
                ivWxPayState.setEnabled(true);
                ivAliPayState.setEnabled(false);
                break;
            case ALI:
                ivWxPayState.setEnabled(false);
                ivAliPayState.setEnabled(true);
                break;
        }
    }

    /**
     * Cancels a running slide-in and hides the panel before dismissing. It dismisses the Dialog
     * created in onCreateDialog, so that method must have run first.
     */
    private void closeAnimation() {
        if (objectAnimator != null && objectAnimator.isRunning()) {
            objectAnimator.cancel();
        }
        objectAnimator = null;
        if (llNormalLayout != null) {
            llNormalLayout.setVisibility(View.INVISIBLE);
        }
        dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // Stops a slide-in that is still running when the fragment is destroyed, then drops the
        // reference.
        if (objectAnimator != null && objectAnimator.isRunning()) {
            objectAnimator.cancel();
        }
        objectAnimator = null;
        super.onDestroy();
    }


    public void paySuccess() {
        // Posts a MyTravelEvent carrying this order's LID to any event bus subscribers, then
        // closes the sheet.
        EventBusUtil.sendEvent(new MyTravelEvent(2, "0", entity.getLID(), 3, ""));
        closeAnimation();
    }

    public void payFailed(String msg) {
        DialogUtil dialogUtil = new DialogUtil();
        // Shows the message as a toast; the sheet stays open, so the user can submit again.
        dialogUtil.showToastNormal(getActivity(), msg);
    }

    @Override
    public boolean onRequestSuccess(Object tag, Object result) {
        paySuccess();
        return false;
    }

    @Override
    public boolean onRequestFailure(Object tag, HttpException error, String msg) {
        payFailed(msg);
        return false;
    }

    @Override
    public boolean onRequestError(Object tag, String erroCode, String msg) {
        payFailed(msg);
        return false;
    }

    @Override
    public boolean onRequestStart(Object tag) {
        return false;
    }

    @Override
    public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
        return false;
    }

    @Override
    public boolean onRequestCancelled(Object tag) {
        return false;
    }

    @Override
    public void dismiss() {
        // Skips dismissal when the fragment is not attached to a fragment manager.
        if (getFragmentManager() != null)
            super.dismiss();
    }
}
