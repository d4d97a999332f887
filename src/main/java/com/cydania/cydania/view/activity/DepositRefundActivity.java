/*
 * Refund request screen. onCreate binds the views, colours part of the notice text and makes the
 * activity the listener for the apply button. onResume sends an account request. onRequestSuccess
 * handles tag 23 by showing the paid deposit and tag 24 by reading the refund state from the
 * server's reply. The stored state changes what the apply button needs: state "1" reveals the
 * account field and makes it required. Any failed or error response shows a dialog that must be
 * confirmed and then closes the screen.
 */
package com.cydania.cydania.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.cydania.cydania.R;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.utils.StringUtils;
import com.cydania.cydania.utils.sweetdialog.SweetAlertDialog;
import com.cydania.cydania.view.ToastUtil;
import com.cydania.cydania.view.base.BaseActivity;
import com.lidroid.xutils.exception.HttpException;

/**
 * des 退押金
 */
public class DepositRefundActivity extends BaseActivity implements ACXResponseListener,  View.OnClickListener {

    @Bind(R.id.tv_activity_deposit_refund_deposit)
    TextView tvActivityDepositRefundDeposit;
    @Bind(R.id.tv_activity_deposit_refund_text)
    TextView tvActivityDepositRefundText;
    @Bind(R.id.tv_activity_deposit_refund_title)
    TextView tvActivityDepositRefundTitle;
    @Bind(R.id.et_activity_deposit_refund_account)
    EditText etActivityDepositRefundAccount;
    @Bind(R.id.rl_activity_deposit_refund_apply)
    RelativeLayout rlActivityDepositRefundApply;

    /**
     * Null until the first tag 24 reply. Only the value "1" changes how onClick behaves.
     */
    private String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the bound fields are used on the following lines, since they are null
        // until then.
        ButterKnife.bind(this);
        getToolbarTitle().setText("退押金");
        rlActivityDepositRefundApply.setOnClickListener(this);
        //设置部分文字颜色
        SpannableString spannableString = new SpannableString("尊敬的用户，提交申请后，你的押金将原路退回到你的充值账号，请留意查收");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#000000"));
        // The span runs over character indices 17 to 27; the end index 28 is not included.
        spannableString.setSpan(span, 17, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvActivityDepositRefundText.setText(spannableString);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_deposit_refund;
    }

    /**
     * Left empty because this screen does its setup in onCreate and onResume.
     */
    @Override
    public void initData() {

    }

    @Override
    public boolean onRequestSuccess(Object tag, Object result) {
        switch ((int) tag) {
            case 23://押金金额
                hideProgerssDialog();
                // For tag 23 the result is already a parsed DepositAmountEntity, unlike tag 24,
                // whose result is raw JSON text.
                DepositAmountEntity depositAmountEntity = (DepositAmountEntity) result;
                tvActivityDepositRefundDeposit.setText(depositAmountEntity.getForegift());
                break;
            case 24://押金申请审核
                hideProgerssDialog();
                JSONObject jsonObject = JSONObject.parseObject((String) result);
                // The flag is read as a string and compared to "0", "1" and "2". Any other value
                // leaves the screen unchanged.
                state = jsonObject.getString("flag");
                /*
                  状态2：押金申请中
                  状态0：代表押金正在审核中
                  状态1:退押金超过期限
                 */
                if ("2".equals(state) || "0".equals(state)) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(this).setTitleText("您的退押金申请已提交，我们会尽快处理！").setConfirmText("我知道了").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            finish();
                        }
                    });
                    pDialog.setSweetDialogCancelable(false);
                    pDialog.show();
                } else if ("1".equals(state)) {
                    //设置部分文字颜色
                    SpannableString spannableString = new SpannableString("尊敬的用户，你的押金支付订单已超过官方规定的退回时间，请输入本人实名认证的支付宝账号申请退款。");
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#000000"));
                    // The end index is counted from the length, so the last five characters stay
                    // uncoloured while everything from index 30 up to that point is coloured
                    // black.
                    spannableString.setSpan(span, 30, spannableString.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tvActivityDepositRefundText.setText(spannableString);
                    tvActivityDepositRefundTitle.setVisibility(View.VISIBLE);
                    etActivityDepositRefundAccount.setVisibility(View.VISIBLE);
                    rlActivityDepositRefundApply.setVisibility(View.VISIBLE);
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onRequestFailure(Object tag, HttpException e, String s) {
        hideProgerssDialog();
        // This also covers the account load started in onResume, so that request failing closes
        // the screen once the user confirms.
        SweetAlertDialog pDialog = new SweetAlertDialog(this).setTitleText(s).setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                finish();
            }
        });
        pDialog.setSweetDialogCancelable(false);
        pDialog.show();
        return false;
    }

    @Override
    public boolean onRequestError(Object tag, String errcode, String errmsg) {
        hideProgerssDialog();
        SweetAlertDialog pDialog = new SweetAlertDialog(this).setTitleText(errmsg).setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                finish();
            }
        });
        pDialog.setSweetDialogCancelable(false);
        pDialog.show();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_activity_deposit_refund_apply://申请
                // The account is required only in state "1". In every other state the trimmed text
                // is still sent, even when it is empty.
                if ("1".equals(state)) {
                    if (StringUtils.isEmpty(etActivityDepositRefundAccount.getText().toString().trim())) {
                        ToastUtil.show(this, "请输入您的支付宝账号");
                        return;
                    }
                }
                HttpRequestUtils.applyDepositFund(this, this, etActivityDepositRefundAccount.getText().toString().trim());
                showProgerssDialog("正在申请...");
                setCustomProcessCancel(false);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the amount shown is refreshed after the screen returns to the
        // foreground.
        HttpRequestUtils.GetMyAccount(this, this, null);
        super.onResume();
    }
}
