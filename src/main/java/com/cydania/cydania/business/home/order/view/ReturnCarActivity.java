/*
 * Return-car screen driven by a slide-to-submit control. initData reads the OrderID, EVCLicense,
 * EVCENo and isShort extras and registers the activity as vSubmit's step listener. When the
 * control reports ready, a connectivity check either resets it with a toast or sends ReturnEVC_V30
 * with this activity as the response listener. The response callbacks store any error text in
 * errorMsg and call vSubmit.setComplete. onSubmitComplete then opens a payment screen chosen by
 * isShort, or shows the failure using the stored errorMsg.
 */
package com.cydania.cydania.business.home.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.home.pay.view.OrderPayActivity;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.view.classview.CustomStepSubmit;
import com.lidroid.xutils.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

public class ReturnCarActivity extends BaseActivity implements CustomStepSubmit.OnStepSubmitListener , ACXResponseListener {
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_return_iv)
    ImageView toolbarReturnIv;
    @Bind(R.id.toolbar_close_iv)
    ImageView toolbarCloseIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.v_submit)
    CustomStepSubmit vSubmit;
    @Bind(R.id.iv_return_car_state)
    ImageView ivReturnCarState;
    @Bind(R.id.tv_return_car_state)
    TextView tvReturnCarState;
    @Bind(R.id.tv_return_car_message)
    TextView tvReturnCarMessage;
    @Bind(R.id.tv_return_car_tip)
    LinearLayout tvReturnCarTip;

    private String mOrderID;
    private String mEVCLicense;
    private String mEVCENo;
    /**
     * Written by onRequestFailure and onRequestError and read by onSubmitComplete; it stays null
     * if no failure message was ever given.
     */
    private String errorMsg;
    private boolean isShort;


    @Override
    public int bindLayout() {
        return R.layout.activity_return_car;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Clears the toolbar title; this screen shows its state in the body views instead.
        getToolbarTitle().setText("");
        mContextView.setBackgroundColor(ColorUtils.getColor(this,R.color.color_whire));

        mOrderID = getIntent().getStringExtra("OrderID");
        mEVCLicense = getIntent().getStringExtra("EVCLicense");
        mEVCENo = getIntent().getStringExtra("EVCENo");
        // A missing extra defaults to true, which routes success to OrderPayActivity.
        isShort = getIntent().getBooleanExtra("isShort",true);

        // Without this registration, onSubmitReady and onSubmitComplete are never called on this
        // activity.
        vSubmit.setOnStepSubmitListener(this);
    }

    @OnClick({R.id.toolbar_return_iv, R.id.tv_return_car_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_return_iv:
                finish();
                break;
            case R.id.tv_return_car_tip:
                // A fresh DialogUtil is created for each tap on the tip row.
                DialogUtil dialogUtil = new DialogUtil();
                dialogUtil.showCallHotLine(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("还车页面");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("还车页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onSubmitReady(View view) {
        // When offline, no request is sent: a toast is shown and the control is reset to failure
        // with its slide prompt text restored.
        if (!Common.isConnect(this)) {
            DialogUtil dialogUtil = new DialogUtil();
            dialogUtil.showToastNormal(this, getString(R.string.network_ungelivable));
            vSubmit.setComplete(false, "按住箭头右滑锁门还车");
        } else {
            // The activity is passed as both context and response listener, so the result arrives
            // in the onRequest callbacks below.
            HttpRequestUtils.ReturnEVC_V30(this,"",mOrderID,mEVCENo,mEVCLicense,"01","",this);
        }

    }

    @Override
    public void onSubmitComplete(boolean isSuccess) {
        if(isSuccess){
            // Both branches pass the order id under "orderID", a different key from the incoming
            // "OrderID"; isShort only picks the target activity.
            if (isShort){
                Intent payIntent = new Intent(this,OrderPayActivity.class);
                payIntent.putExtra("orderID",mOrderID);
                startActivity(payIntent);
            }else {
                Intent payIntent = new Intent(this,LongRentOrderPayActivity.class);
                payIntent.putExtra("orderID",mOrderID);
                startActivity(payIntent);
            }

            // Finishing here means backing out of the payment screen does not return to this
            // screen.
            finish();
        }else{
            // On failure the activity stays open, shows the fail icon and text, and reveals the
            // hotline row handled in onClick.
            ivReturnCarState.setImageResource(R.mipmap.icon_orange_fail);
            tvReturnCarState.setText("还车失败");
            // Shows whatever the last failure callback stored; this is null if none supplied a
            // message.
            tvReturnCarMessage.setText(errorMsg);
            tvReturnCarTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Start, cancel and loading events do no work here.
     */
    @Override
    public boolean onRequestStart(Object o) {

        return false;
    }

    @Override
    public boolean onRequestCancelled(Object o) {
        return false;
    }

    @Override
    public boolean onRequestLoading(Object o, long total, long current, boolean isUploading) {
        return false;
    }

    @Override
    public boolean onRequestSuccess(Object o, Object response) {
        // vSubmit is nulled by the binder's unbind, so a late response after teardown must not
        // touch it.
        if(vSubmit!=null){
            // The response body is not inspected; any success completes the control as successful.
            vSubmit.setComplete(true,"");
        }
        return false;
    }

    @Override
    public boolean onRequestFailure(Object o, HttpException e, String strMsg) {
        // Stored before setComplete so the message is already in place for the failure display.
        errorMsg = strMsg;
        if(vSubmit!=null){
            vSubmit.setComplete(false,"");
        }
        return false;
    }

    @Override
    public boolean onRequestError(Object o, String errCode, String errorMsg) {
        // The parameter shadows the field. Empty text, or text such as
        // "java.net.SocketTimeoutException" that contains "Socket", is replaced with a fixed
        // network-timeout message.
        if(TextUtils.isEmpty(errorMsg) || errorMsg.contains("Socket")){
            errorMsg = "网络超时，请重试！";
        }

        // this. is required to write the field rather than the shadowing parameter.
        this.errorMsg = errorMsg;
        if(vSubmit!=null){
            vSubmit.setComplete(false,"");
        }
        return false;
    }
}
