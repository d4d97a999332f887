/*
 * Deposit refund request screen: initData parses the order passed as JSON and shows its deposit,
 * the radio group keeps mRefundType and the account field's visibility in step, and submit
 * validates, shows a progress dialog and hands order ID, type and account to the presenter, whose
 * callback hides the dialog and, on success, closes the screen.
 */
package com.cydania.cydania.business.mySchedule.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.mySchedule.presenter.DepositExpenseAccoutPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.entity.OrderDetailEntity;
import com.cydania.cydania.utils.ButtonUtils;
import com.cydania.cydania.utils.DialogUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

/**
 * 申请退还长租订单的保证金。订单由 "OrderDetailEntity"(JSON) 传入；退款方式 "0" 原路退回，
 * "1" 退至支付宝账号(需填写账号)。提交成功后关闭，订单详情页在 onResume 时刷新申请状态。
 */
public class DepositExpenseAccoutActivity extends BaseActivity<DepositExpenseAccoutPresenter> implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.tv_deposit_money)
    TextView tvDepositMoney;
    @Bind(R.id.rg_refund_type)
    RadioGroup rgRefundType;
    @Bind(R.id.et_refund_account)
    EditText etRefundAccount;
    private OrderDetailEntity mOrderEntity;
    /**
     * Starts at "0", so a submit with no radio change sends the original-route type with an empty
     * account.
     */
    private String mRefundType = "0";

    @Override
    protected int bindLayout() {
        return R.layout.activity_deposit_expense_accout;
    }

    @Override
    public DepositExpenseAccoutPresenter bindPresenter() {
        return new DepositExpenseAccoutPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getToolbarTitle().setText("退还保证金");
        // The extra must hold an OrderDetailEntity JSON string with its orderInfo, since both the
        // deposit line and submit read getOrderInfo().
        mOrderEntity = new Gson().fromJson(getIntent().getStringExtra("OrderDetailEntity"), OrderDetailEntity.class);
        // A deposit of 2000 shows as 保证金：2000元.
        tvDepositMoney.setText("保证金：" + mOrderEntity.getOrderInfo().getDepositMoney() + "元");
        rgRefundType.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than rb_refund_alipay, including -1 when the group is cleared, maps
        // to "0".
        mRefundType = checkedId == R.id.rb_refund_alipay ? "1" : "0";
        etRefundAccount.setVisibility("1".equals(mRefundType) ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        // For type "0" the account is always sent empty, even if the field still holds text from
        // an earlier Alipay choice.
        String account = "1".equals(mRefundType) ? etRefundAccount.getText().toString().trim() : "";
        if ("1".equals(mRefundType) && TextUtils.isEmpty(account)) {
            new DialogUtil().showToastNormal(this, "请输入您的支付宝账号");
            return;
        }
        // Validation runs before the double-click guard, so a missing account is always reported.
        if (ButtonUtils.isFastDoubleClick(R.id.tv_submit)) {
            return;
        }
        showProgressDialog("申请中...", false);
        getPresenter().refundDepositBound(mOrderEntity.getOrderInfo().getOrderID(), mRefundType, account, new OnUIListener<DepositResultBean>() {
            @Override
            public void onSuccess(DepositResultBean result, int tag) {
                hideProgressDialog();
                new DialogUtil().showToastNormal(DepositExpenseAccoutActivity.this,
                        result == null || TextUtils.isEmpty(result.getMsg()) ? "您的退保证金申请已提交，我们会尽快处理！" : result.getMsg());
                finish();
            }

            @Override
            public void onError(String error, int tag) {
                hideProgressDialog();
                // On error the screen stays open so the user can submit again.
                new DialogUtil().showToastNormal(DepositExpenseAccoutActivity.this, error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("退还保证金页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("退还保证金页面");
        MobclickAgent.onPause(this);
    }

    /**
     * longrentRefund/refundBond 的返回结果，只读 msg。
     */
    public static class DepositResultBean {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
