/*
 * Shows one order's bill details and deposit-refund status, and lets the user request a refund,
 * re-apply after a rejection, or call a hotline. initData reads the order ID from the intent, and
 * every onResume asks the presenter for the order's bills behind a progress dialog. On success the
 * response is kept in mOrderEntity and initUIData fills the views from it. The deposit branches of
 * onClick read mOrderEntity, so they depend on a completed load, while the contact branch requests
 * phone permissions whose result arrives in the permission callbacks.
 */
package com.cydania.cydania.business.mySchedule.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.view.impl.MvpActivity;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.mySchedule.presenter.OrderCancelDetailPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.adpater.ExpenseInvoiceAdapter;
import com.cydania.cydania.model.adpater.MyDiscountAdapter;
import com.cydania.cydania.model.entity.OrderDetailEntity;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.view.dialog.RetryMessageDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 ： 订单详情
 */
public class OrderCancelDetailActivity extends BaseActivity<OrderCancelDetailPresenter> implements MvpActivity.PermissionCallback {

    /**
     * These fields are package-visible, not private, because the binder class assigns them
     * directly; they are set in onCreate and cleared by unbind.
     */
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
    @Bind(R.id.tv_orderNumber)
    TextView tvOrderNumber;
    @Bind(R.id.lv_cost_detail)
    ListView lvCostDetail;
    @Bind(R.id.tv_total_pay)
    TextView tvTotalPay;
    @Bind(R.id.lv_discount_detail)
    ListView lvDiscountDetail;
    @Bind(R.id.tv_real_pay)
    TextView tvRealPay;
    @Bind(R.id.tv_deposit_request)
    TextView tvDepositRequest;
    @Bind(R.id.tv_deposit_state_normal)
    TextView tvDepositStateNormal;
    @Bind(R.id.tv_deposit_state_error_content)
    TextView tvDepositStateErrorContent;
    @Bind(R.id.ll_deposit_state_error)
    LinearLayout llDepositStateError;
    @Bind(R.id.ll_deposit_layout)
    LinearLayout llDepositLayout;
    @Bind(R.id.tv_contact)
    TextView tvContact;


    /**
     * Both adapters are built anew on each successful load instead of being updated in place.
     */
    private ExpenseInvoiceAdapter expenseInvoiceAdapter;
    private MyDiscountAdapter adapter;
    /**
     * Read from the "OrderID" extra; it is passed unchanged to the bill query, so an absent extra
     * means a null ID is sent.
     */
    private String orderID;

    /**
     * Cleared and refilled in initUIData, so after each load it holds only the latest response's
     * expense items.
     */
    private List<OrderDetailEntity.ExpenseInvoiceBean> expenseInvoiceBeanList = new ArrayList<>();

    @Override
    protected int bindLayout() {
        return R.layout.activity_order_cancel_detail;
    }


    @Override
    public OrderCancelDetailPresenter bindPresenter() {
        return new OrderCancelDetailPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The order ID must be read here, before onResume issues the first query that uses it.
        orderID = getIntent().getStringExtra("OrderID");
        getToolbarTitle().setText("订单详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("订单详情页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
        //获取账单信息
        showProgressDialog("",false);
        // The cost and discount lists are for display only, so their clickability is turned off
        // before the data arrives.
        lvCostDetail.setClickable(false);
        lvDiscountDetail.setClickable(false);
        // Querying in onResume means coming back from the refund request screen reloads the
        // deposit state shown below.
        getPresenter().queryOrderBills(orderID, "", new OnUIListener<OrderDetailEntity>() {
            @Override
            public void onSuccess(OrderDetailEntity res, int tag) {
                hideProgressDialog();
                mOrderEntity = res;
                initUIData();
            }

            @Override
            public void onError(String msg, int tag) {
                // On failure only the dialog is hidden; mOrderEntity and the views keep whatever
                // they held before.
                hideProgressDialog();
            }
        });
    }

    @OnClick({R.id.ll_deposit_state_error, R.id.toolbar_return_iv,R.id.tv_deposit_request,R.id.tv_contact})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_deposit_state_error:
                // Appending "" turns a null reason into the text null instead of passing null to
                // the dialog.
                RetryMessageDialog retryMessageDialog = new RetryMessageDialog(this);
                retryMessageDialog.setMyTitle("无法退还")
                        .setMyMessage(mOrderEntity.getOrderInfo().getReason() + "")
                        .setMySubmitText("重新申请")
                        .setSubmitClickListener(new RetryMessageDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View view, Dialog dialog) {
                                dialog.dismiss();
                                // The entity is sent as a JSON string under the same
                                // "OrderDetailEntity" key as the request button uses, so the next
                                // screen gets the same data on either path.
                                startActivity(new Intent(OrderCancelDetailActivity.this, DepositExpenseAccoutActivity.class).putExtra("OrderDetailEntity", new Gson().toJson(mOrderEntity)));
                            }
                        })
                        .show();
                break;
            case R.id.toolbar_return_iv:
                finish();
                break;
            case R.id.tv_deposit_request:
                Intent intent = new Intent(this, DepositExpenseAccoutActivity.class);
                Gson gson = new Gson();
                intent.putExtra("OrderDetailEntity", gson.toJson(mOrderEntity));
                this.startActivity(intent);
                break;
            case R.id.tv_contact:
                // Tag 0 is passed back to the callbacks; both results end up in
                // onPermissionCallbackSuccess or onPermissionCallbackFail.
                requestPermissionBySelf(permissions,this,0);
                break;
        }
    }


    private void initUIData() {
        // The deposit section appears only when both businessType and isPay are exactly "1"; for
        // example businessType "1" with isPay "0" hides the whole section.
        if ("1".equals(mOrderEntity.getOrderInfo().getBusinessType()) && "1".equals(mOrderEntity.getOrderInfo().getIsPay())) {
            llDepositLayout.setVisibility(View.VISIBLE);
            // TextUtils.isEmpty treats both null and "" as no application yet, so only the request
            // button is shown.
            if (TextUtils.isEmpty(mOrderEntity.getOrderInfo().getDepositState())) {//没有申请
                tvDepositRequest.setVisibility(View.VISIBLE);
                llDepositStateError.setVisibility(View.GONE);
                tvDepositStateNormal.setVisibility(View.GONE);
            } else {// 已经申请
                tvDepositRequest.setVisibility(View.GONE);
                // For state "2" the error row is shown, and tapping it opens the retry dialog; its
                // label comes from checkDepositState.
                if ("2".equals(mOrderEntity.getOrderInfo().getDepositState())) { // 审核拒绝的话展示下面的布局
                    llDepositStateError.setVisibility(View.VISIBLE);
                    tvDepositStateNormal.setVisibility(View.GONE);
                    tvDepositStateErrorContent.setText(checkDepositState(mOrderEntity.getOrderInfo().getDepositState()));
                } else {// 其他状态
                    // Any other state shows the normal label; for example "4" shows the
                    // refund-success text, while an unknown code like "9" shows an empty label.
                    llDepositStateError.setVisibility(View.GONE);
                    tvDepositStateNormal.setVisibility(View.VISIBLE);
                    tvDepositStateNormal.setText(checkDepositState(mOrderEntity.getOrderInfo().getDepositState()));
                }
            }
        } else {
            llDepositLayout.setVisibility(View.GONE);
        }



        tvOrderNumber.setText("订单号:" + mOrderEntity.getOrderInfo().getOrderCode());

        //设置ListView适配器
        expenseInvoiceBeanList.clear();
        expenseInvoiceBeanList.addAll(mOrderEntity.getExpenseInvoice());
        expenseInvoiceAdapter = new ExpenseInvoiceAdapter(this, expenseInvoiceBeanList);
        lvCostDetail.setAdapter(expenseInvoiceAdapter);
        Common.setListViewHeightBasedOnChildren(lvCostDetail);

        // The deduction list goes straight to the adapter and is not copied into a field the way
        // expense items are.
        List<OrderDetailEntity.DeductionBean> deduction = mOrderEntity.getDeduction();
        adapter = new MyDiscountAdapter(this, deduction);
        lvDiscountDetail.setAdapter(adapter);
        Common.setListViewHeightBasedOnChildren(lvDiscountDetail);

        // An empty or null bill amount is shown as "0元"; for example "120.5" becomes "120.5元".
        tvTotalPay.setText((TextUtils.isEmpty(mOrderEntity.getOrderInfo().getBillAmount()) ? "0" : mOrderEntity.getOrderInfo().getBillAmount()) + "元");
        // Unlike the total, an empty pay amount shows blank text; the ternary covers the whole
        // expression, so "元" is appended only when an amount exists.
        tvRealPay.setText(TextUtils.isEmpty(mOrderEntity.getPayMoney()) ? "" : mOrderEntity.getPayMoney() + "元");


    }


    /**
     * Maps codes "0" to "5" to their labels by exact string match; null or any other value returns
     * "".
     */
    private String checkDepositState(String depositState) {
        String state = "";//0：待审核 1：审核通过 2：审核拒绝 3：退款中 4：退款成功 5：退款失败
        if ("0".equals(depositState)) {
            state = "待审核";
        } else if ("1".equals(depositState)) {
            state = "审核通过";
        } else if ("2".equals(depositState)) {
            state = "审核拒绝";
        } else if ("3".equals(depositState)) {
            state = "退款中";
        } else if ("4".equals(depositState)) {
            state = "退款成功";
        } else if ("5".equals(depositState)) {
            state = "退款失败";
        }
        return state;
    }

    /**
     * Both permissions are requested together; the field initializer runs when the activity is
     * constructed, so the array exists before any click.
     */
    private String[] permissions = { Manifest.permission.READ_PHONE_STATE,Manifest.permission.CALL_PHONE};

    @Override
    public void onPermissionCallbackSuccess(int tag) {
        // Reached only after the permission request succeeds, so the hotline dialog opens with
        // phone permissions granted.
        DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.showCallHotLine(this);
    }

    @Override
    public void onPermissionCallbackFail(int tag) {
        DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.showToastNormal(this,"权限不足，请重新申请权限");
    }

    /**
     * Binding runs right after super.onCreate, so every required view must already be in the
     * layout by then or bind fails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Holds the most recent successful response; it is null until the first load succeeds and is
     * read by initUIData and by the deposit branches of onClick.
     */
    private OrderDetailEntity mOrderEntity;

}
