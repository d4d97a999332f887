/*
 * Manages the user's deposit. Each onResume asks DepositPresenter for the account, shows the
 * current and still-owed deposit, and stores the owed amount and the entity that the charge and
 * refund actions depend on. The pay-channel rows set mPayChannel and refresh the channel icons.
 * The charge button sends mPayChannel and the owed amount to the presenter, the chongzhi_mianyajin
 * row requests an order string and passes it to PaymentUtils.aliAuth, and the toolbar action opens
 * the refund screen when allowed. Results arriving over the event bus as strings,
 * ActivityFinishEvent or AliAuthEvent close the screen or open the success or fail screen.
 */
package com.cydania.cydania.business.myWallet.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.myWallet.presenter.DepositPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.entity.ActivityFinishEvent;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.entity.ZhimaFreeEntity;
import com.cydania.cydania.model.entity.event.AliAuthEvent;
import com.cydania.cydania.model.order.OrderAbs;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.DialogUtilNoIv;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.ToastUtils;
import com.cydania.cydania.utils.paypamnet.ChargeTypeUtils;
import com.cydania.cydania.utils.paypamnet.PaymentUtils;
import com.cydania.cydania.utils.sweetdialog.SweetAlertDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 押金管理
 */
public class DepositActivity extends BaseActivity<DepositPresenter> {
    @Bind(R.id.tv_deposit_money)
    TextView tvDepositMoney;
    @Bind(R.id.tv_deposit_banlance)
    TextView tvDepositBanlance;
    @Bind(R.id.iv_yuyer)//余额
    ImageView ivYuyer;
    @Bind(R.id.iv_weixin)
    ImageView ivWeixin;
    @Bind(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    /**
     * 需要支付的押金
     */
    @Bind(R.id.should_pay_money)
    TextView shouldPayMoney;
    @Bind(R.id.lin_layout_button_submit)
    LinearLayout linLayoutButtonSubmit;
    /**
     * 押金
     */
    @Bind(R.id.lin_activity_deposit_two_zhifu)
    LinearLayout linActivityDepositTwoZhifu;
    @Bind(R.id.chongzhi_mianyajin)
    RelativeLayout chongzhi_mianyajin;
    @Bind(R.id.chongzhi_money)
    RelativeLayout chongzhi_money;

    /**
     * Null until the first successful getMyAccount callback; while it is null, the refund action
     * does nothing.
     */
    private DepositAmountEntity depositAmountEntity;

    /**
     * Starts as "wx", matching index 2, which initData passes for the icons and the
     * rel_deposit_weixin_pay click also uses.
     */
    private String mPayChannel = "wx";//支付方式
    /**
     * Stays "0" until the account loads, so onClickCharge stops at its zero check before then.
     */
    private String mPayChannelMoney = "0";//充值金额
    private String evcInfoEntity="";//上个界面传递过来的车辆信息
    private String carInfo;

    @Override
    public int bindLayout() {

        return R.layout.activity_deposit;
    }

    @Override
    public DepositPresenter bindPresenter() {
        return new DepositPresenter(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        EventBusUtil.register(this);
        // getStringExtra returns null when the extra is absent, replacing the "" default; the
        // value is passed unchanged to getMyAccount.
        evcInfoEntity = getIntent().getStringExtra("CarInfo");
        getToolbarTitle().setText("押金");
        getToolbar_right_Tv().setText("退押金");
        getToolbar_right_Tv().setVisibility(View.VISIBLE);
        getToolbar_right_Tv().setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        ivYuyer.setBackgroundResource(R.mipmap.icon_payway_checked);
        // Index 2 is the one the rel_deposit_weixin_pay click passes, so the icon state matches
        // the "wx" default; ivYuyer gets its checked background separately just before.
        getPresenter().balancePaymentMethod(2, ivYuyer, ivWeixin, ivZhifubao);
    }

    @OnClick({R.id.chongzhi_mianyajin,R.id.chongzhi_money, R.id.rel_deposit_weixin_pay, R.id.relativeLayout_deposit_zhifubao_pay, R.id.toolbar_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            //押金
            case R.id.chongzhi_mianyajin:
                // Both callbacks hide this dialog. On success nothing further happens unless data
                // is non-null and has a non-empty order string, which PaymentUtils.aliAuth then
                // receives.
                showProgressDialog("", false);
                getPresenter().getZhimaFreeZeData(new OnUIListener<ZhimaFreeEntity>() {
                    @Override
                    public void onSuccess(ZhimaFreeEntity data, int tag) {
                        hideProgressDialog();
                        if (data != null) {
                            if (!TextUtils.isEmpty(data.getOrderStr())) {
                                PaymentUtils paymentUtils = new PaymentUtils(DepositActivity.this);
                                paymentUtils.aliAuth(data);

                            }
                        }
                    }

                    @Override
                    public void onError(String error, int tag) {
                        hideProgressDialog();
                        new DialogUtilNoIv().showToastNormal(DepositActivity.this, error);

                    }
                });
                break;
            //充值按钮
            case R.id.chongzhi_money:
                onClickCharge();
                break;
            //微信
            case R.id.rel_deposit_weixin_pay:
                // The channel string and icon index change together: "wx" with 2 here, "alipay"
                // with 3 below.
                mPayChannel = "wx";
                getPresenter().balancePaymentMethod(2, ivYuyer, ivWeixin, ivZhifubao);
                break;
            //支付宝
            case R.id.relativeLayout_deposit_zhifubao_pay:
                mPayChannel = "alipay";
                getPresenter().balancePaymentMethod(3, ivYuyer, ivWeixin, ivZhifubao);
                break;
            case R.id.toolbar_right_tv://退押金
                // A refund needs the loaded entity and no running order from OrderAbs; a running
                // order gets a dialog that only its confirm button dismisses. Otherwise the
                // foregift must parse to a positive number: "120" opens DepositRefundActivity,
                // while "" or "0.00" only shows a toast.
                if (depositAmountEntity != null) {
                    if (OrderAbs.getInstance(this).getRunningOrder() != null) {
                        new SweetAlertDialog(DepositActivity.this).
                                setTitleText("  你有一笔正在进行中的订单，请先完成支付。")
                                .setConfirmText("我知道了")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                    }
                                })
                                .setSweetDialogCancelable(false)
                                .show();
                    } else {
                        if (!TextUtils.isEmpty(depositAmountEntity.getForegift()) && (Double.parseDouble(depositAmountEntity.getForegift())) > 0) {
                            startMyActivity(DepositRefundActivity.class);
                        } else {
                            new DialogUtil().showToastNormal(this, "无可退押金");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Refuses a zero amount with a toast, so "0" or "0.00" never reaches the presenter. Otherwise
     * it calls ChargeTypeUtils.rechargeType with the channel, then asks the presenter to charge
     * the parsed amount with type "2". Success shows a toast and finishes, and an error shows its
     * message.
     */
    private void onClickCharge() {
        if (Float.parseFloat(mPayChannelMoney) == 0) {
            new DialogUtil().showToastNormal(this, "暂时不需要缴纳押金");
            return;
        }
        ChargeTypeUtils.rechargeType(DepositActivity.this, mPayChannel);

        getPresenter().rechargeBalanceOrDeposit(mPayChannel, Float.parseFloat(mPayChannelMoney), "2", new OnUIListener<String>() {
            @Override
            public void onSuccess(String data, int tag) {
                ToastUtils.show(DepositActivity.this, "充值成功");
                finish();

            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(DepositActivity.this, error);
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("押金页面");
        MobclickAgent.onResume(this);
        // Runs on every resume, so returning from a payment or refund screen reloads the amounts
        // and button states.
        getPresenter().getMyAccount(evcInfoEntity, new OnUIListener<DepositAmountEntity>() {
            @Override
            public void onSuccess(DepositAmountEntity data, int tag) {
                depositAmountEntity = data;
                tvDepositMoney.setText(TextUtils.isEmpty(depositAmountEntity.getForegift()) ? "" : depositAmountEntity.getForegift());
                // The owed amount is shown with two decimals: "50" becomes "50.00", and an empty
                // value becomes "0.00".
                shouldPayMoney.setText(getString(R.string.should_deposit, new DecimalFormat("0.00").format(Float.valueOf(TextUtils.isEmpty(depositAmountEntity.getAddForegift()) ? "0" : depositAmountEntity.getAddForegift()))));
                // Kept as the raw string, or "0" when empty. It is parsed below and again in onClickCharge.
                mPayChannelMoney = TextUtils.isEmpty(depositAmountEntity.getAddForegift()) ? "0" : depositAmountEntity.getAddForegift();
                // A zhimaFreeState of "1" hides the whole submit area; any other value shows it
                // and enables the charge button only for a nonzero owed amount.
                if ("1".equals(depositAmountEntity.getZhimaFreeState())) {
                    linLayoutButtonSubmit.setVisibility(View.GONE);
                } else {
                    linLayoutButtonSubmit.setVisibility(View.VISIBLE);
                    linActivityDepositTwoZhifu.setVisibility(View.VISIBLE);
                    // Example: an owed "0.00" parses to 0, so the button gets the gray background
                    // and is disabled; "30" gets the themed background and is enabled.
                    if (Float.parseFloat(mPayChannelMoney) == 0) {
                        chongzhi_money.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_theme));
                        chongzhi_money.setEnabled(false);
                    }else {
                        chongzhi_money.setBackground(getResources().getDrawable(R.drawable.bg_circle_subscribe_theme));
                        chongzhi_money.setEnabled(true);
                    }
                }

            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(DepositActivity.this, error);
                // On failure the submit area is hidden, so the charge button is not offered
                // without loaded amounts.
                linLayoutButtonSubmit.setVisibility(View.GONE);
            }

        });


    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("押金页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    /**
     * Takes Object so that a single main-thread subscriber handles strings, ActivityFinishEvent
     * and AliAuthEvent; other types pass through with no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Object obj) {
        if (obj instanceof String) {
            String rec = (String) obj;
            // A fail string hides the dialog and shows a failure toast; the success string hides
            // it and finishes.
            if (rec.equals("WEIXIN_CHANGE_FAIL")) {
                hideProgressDialog();
                new DialogUtil().showToastNormal(DepositActivity.this, "充值失败");
            }
            if (rec.equals("WEIXIN_CHANGE_SUCCESS")) {
                hideProgressDialog();
                finish();
            }
        }else if (obj instanceof ActivityFinishEvent){
            ActivityFinishEvent event = (ActivityFinishEvent) obj;
            // Finishes only when the event's class-name list holds the simple name
            // "DepositActivity".
            if (event != null && event.getClassNameList().contains(DepositActivity.class.getSimpleName())){
               finish();
            }
        }else if (obj instanceof AliAuthEvent){
            AliAuthEvent event = (AliAuthEvent) obj;
            if (event != null){
                // Code 1 opens DepositSuccessActivity and code 2 opens DepositFailActivity,
                // neither finishing this screen. Any other code shows the event's message, and
                // because of the string concatenation a null message appears as the text "null".
                if (event.getCode() == 1){
                    //跳转到成功页面
                    Intent intr = new Intent(this,DepositSuccessActivity.class);
                    startActivity(intr);
                }else if (event.getCode() == 2){
                    //跳转到失败页面
                    Intent intr = new Intent(DepositActivity.this,DepositFailActivity.class);
                    startActivity(intr);
                }else {
                    new DialogUtilNoIv().showToastNormal(this,""+event.getMessage());
                }
            }
        }
    }
}
