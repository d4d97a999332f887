/*
 * Deposit screen: it shows the deposit already paid and the amount still owed, and from there the
 * user pays the rest by WeChat or Alipay, opens the refund screen, or applies for a deposit
 * waiver. initData sets up the toolbar, registers for EventBus and creates the presenter. Each
 * onResume asks the presenter for fresh deposit data, which comes back through
 * depositShowYajinData. That callback stores the entity and the owed amount that onClick and
 * onClickCharge later read. Network results from the payment and waiver calls arrive in the
 * ACXResponseListener callbacks and are told apart by an integer tag. A WeChat payment result can
 * also arrive as an EventBus string.
 */
package com.cydania.cydania.view.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.cydania.cydania.R;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.order.OrderAbs;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.paypamnet.AllPaymentUtils;
import com.cydania.cydania.utils.paypamnet.ChargeTypeUtils;
import com.cydania.cydania.utils.sweetdialog.SweetAlertDialog;
import com.cydania.cydania.view.ToastUtil;
import com.cydania.cydania.view.base.BaseActivity;
import com.cydania.cydania.view.contract.DepositContract;
import com.cydania.cydania.view.presenter.DepositPresent;
import com.lidroid.xutils.exception.HttpException;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des 充值
 */
public class DepositActivity extends BaseActivity implements DepositContract.depositView, ACXResponseListener {

    /**
     * Assigned in onCreate, so it holds whichever DepositActivity was created most recently.
     */
    public static DepositActivity instance;

    @Bind(R.id.tv_deposit_money)
    TextView tvDepositMoney;
    @Bind(R.id.tv_deposit_banlance)
    TextView tvDepositBanlance;
    @Bind(R.id.iv_yuyer)
    ImageView ivYuyer;
    @Bind(R.id.iv_weixin)
    ImageView ivWeixin;
    @Bind(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @Bind(R.id.should_pay_money)
    TextView shouldPayMoney;
    @Bind(R.id.lin_layout_button_submit)
    LinearLayout linLayoutButtonSubmit;
    @Bind(R.id.lin_activity_deposit_two_zhifu)
    LinearLayout linActivityDepositTwoZhifu;

    private DepositPresent depositPresent;
    private DepositAmountEntity depositAmountEntity;
    /**
     * Payment channel sent with the charge. It starts as "wx" to match the WeChat selection (index
     * 2) that initData shows by default.
     */
    private String mPayChannel = "wx";
    /**
     * Owed amount kept as text. It stays "0" until depositShowYajinData runs, so tapping charge
     * before the data loads only shows the "no deposit needed" toast.
     */
    private String mPayChannelMoney = "0";
    /**
     * Filled from the "CarInfo" intent extra and passed to the presenter on every resume.
     */
    private String evcInfoEntity = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_deposit;
    }

    @Override
    public void initData() {
        evcInfoEntity = getIntent().getStringExtra("CarInfo");
        // Needed so onEventBusCome receives payment events. It is paired with the unregister call
        // in onDestroy.
        EventBusUtil.register(this);
        getToolbarTitle().setText("押金");
        getToolbar_right_Tv().setText("退押金");
        getToolbar_right_Tv().setVisibility(View.VISIBLE);
        getToolbar_right_Tv().setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        ivYuyer.setBackgroundResource(R.mipmap.youhuijuan_chouse);
        depositPresent = new DepositPresent(this, this);
        // Index 2 highlights WeChat and index 3 highlights Alipay, the same values onClick uses.
        // This call keeps the icons in line with the initial mPayChannel.
        depositPresent.balancePaymentMethod(2, ivYuyer, ivWeixin, ivZhifubao);
    }

    @OnClick({R.id.relativeLayout_deposit_zhifubao_pay, R.id.rel_deposit_weixin_pay, R.id.chongzhi_mianyajin, R.id.toolbar_right_tv, R.id.chongzhi_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_deposit_weixin_pay://选择微信支付
                mPayChannel = "wx";
                depositPresent.balancePaymentMethod(2, ivYuyer, ivWeixin, ivZhifubao);
                break;
            case R.id.relativeLayout_deposit_zhifubao_pay://选择支付宝支付
                mPayChannel = "alipay";
                depositPresent.balancePaymentMethod(3, ivYuyer, ivWeixin, ivZhifubao);
                break;
            case R.id.toolbar_right_tv://退押金
                // Until the first deposit data arrives, tapping refund does nothing.
                if (depositAmountEntity != null) {
                    //如果有正在进行中的订单，那么则不能进行退款。
                    if (OrderAbs.getInstance(this).getRunningOrder() != null) {
                        new SweetAlertDialog(this).setTitleText("  你有一笔正在进行中的订单，请先完成支付。")
                                .setConfirmText("我知道了").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        }).setSweetDialogCancelable(false).show();
                        break;
                    }
                    //有押金才有退押金哦
                    if (Double.parseDouble(depositAmountEntity.getForegift()) > 0) {
                        startMyActivity(DepositRefundActivity.class);
                        break;
                    } else {
                        ToastUtil.show(this, "无可退押金");
                    }
                }
                break;
            case R.id.chongzhi_money://确认充值
                onClickCharge();
                break;
            case R.id.chongzhi_mianyajin://免押金
                // The answer comes back through onRequestSuccess with tag 25. The progress dialog
                // shown next is closed there or in the failure, error or cancel callbacks.
                HttpRequestUtils.applyDepositDisPay(this, this);
                showProgerssDialog("正在申请中...");
                break;
            default:
                break;
        }
    }

    /**
     * 确认支付
     */
    private void onClickCharge() {
        // Uses an exact float comparison, so "0" and "0.00" both count as nothing owed. Any
        // non-zero amount, even "0.01", goes on to payment.
        if (Float.parseFloat(mPayChannelMoney) == 0) {
            new DialogUtil().showToastNormal(this, "暂时不需要缴纳押金");
        } else {
            ChargeTypeUtils.rechargeType(this, mPayChannel);
            //微信支付、支付宝支付请求
            AllPaymentUtils allPaymentUtils = new AllPaymentUtils(this);
            allPaymentUtils.addACXResponseListener(this);
            // This activity is registered as the listener. onRequestSuccess treats tag 21 as a
            // completed payment and closes the screen.
            allPaymentUtils.rechargeBalanceOrDeposit(mPayChannel, Float.parseFloat(mPayChannelMoney), "2", this);
        }
    }

    @Override
    public void showLoading() {
        showProgerssDialog("加载中");
    }

    @Override
    public void dissLoading() {
        hideProgerssDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initData before unregistering from EventBus.
        depositPresent.onDestroyView();
        EventBusUtil.unregister(this);
    }


    @Override
    public void depositShowYajinData(DepositAmountEntity depositAmountEntity) {
        // Kept so the refund branch of onClick can check the paid foregift.
        this.depositAmountEntity = depositAmountEntity;
        tvDepositMoney.setText(depositAmountEntity.getForegift());
        // The owed amount is shown with two decimals, so "5" is displayed as "5.00". The raw text
        // is what gets charged.
        shouldPayMoney.setText(getString(R.string.should_deposit, new DecimalFormat("0.00").format(Float.valueOf(depositAmountEntity.getAddForegift()))));
        mPayChannelMoney = depositAmountEntity.getAddForegift();
        //如果应付的免押可以免的抵押金额为0,并且已经在芝麻判定可以免了，那么隐藏押金支付和免押金
        if (Float.parseFloat(mPayChannelMoney) == 0 && "1".equals(depositAmountEntity.getZhimaFreeState())) {
            linLayoutButtonSubmit.setVisibility(View.GONE);
            // 如果应付的免押可以免的抵押金额为0,并且芝麻还没判定可以免,那么隐藏押金支付
        } else if (Float.parseFloat(mPayChannelMoney) == 0) {
            linLayoutButtonSubmit.setVisibility(View.VISIBLE);
            linActivityDepositTwoZhifu.setVisibility(View.GONE);
            //如果应付的抵押金额不为0,那么都显示
        } else {
            linLayoutButtonSubmit.setVisibility(View.VISIBLE);
            linActivityDepositTwoZhifu.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Only the two WeChat result strings are acted on; any other string posted on the bus is
     * ignored. A success closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(String changeSex) {
        if (changeSex.equals("WEIXIN_CHANGE_FAIL")) {
            new DialogUtil().showToastNormal(this, "充值失败");
        }
        if (changeSex.equals("WEIXIN_CHANGE_SUCCESS")) {
            finish();
        }
    }

    @Override
    public boolean onRequestSuccess(Object tag, Object result) {
        // The tag is cast to int, so every request that reports here must pass an Integer tag.
        // Tags other than 21 and 25 fall through without action.
        switch ((int) tag) {
            case 21:
                new DialogUtil().showToastNormal(this, "支付成功");
                finish();
                break;
            case 25://押金申请审核
                hideProgerssDialog();
                // The waiver reply is JSON with "flag" and "msg". When flag is true the server
                // message is replaced by a fixed success text. FreeDepositActivity receives both
                // values in the bundle.
                JSONObject jsonObject = JSONObject.parseObject((String) result);
                boolean flag = jsonObject.getBoolean("flag");
                String msg = jsonObject.getString("msg");
                Bundle bundle = new Bundle();
                bundle.putBoolean("state", flag);
                if (flag) {
                    msg = "你的芝麻分已达到免押条件，已免押金";
                }
                bundle.putString("message", msg);
                startMyActivity(FreeDepositActivity.class, bundle);
                break;
        }
        return false;
    }

    @Override
    public boolean onRequestFailure(Object tag, HttpException e, String s) {
        hideProgerssDialog();
        new DialogUtil().showToastNormal(this, s);
        return false;
    }

    @Override
    public boolean onRequestError(Object tag, String errcode, String errmsg) {
        hideProgerssDialog();
        new DialogUtil().showToastNormal(this, errmsg);
        return false;
    }

    @Override
    public boolean onRequestCancelled(Object tag) {
        hideProgerssDialog();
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

    @Override
    protected void onResume() {
        // The data is reloaded on every resume, so the amounts are current again after returning
        // from the refund or waiver screens.
        depositPresent.depositgetYajinrData(this, evcInfoEntity);
        super.onResume();
    }
}
