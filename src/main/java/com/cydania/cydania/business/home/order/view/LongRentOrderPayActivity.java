/*
 * Shows a long-rent order's unpaid bill and starts its payment. initData reads the order ID from
 * the Intent and loads the bills through the presenter. A successful load stores the entity, fills
 * the list and amounts, and enables submit; a failed load disables submit. Tapping submit fetches
 * the wallet and opens an OrderPayDialog with the amount due, the summed balance, a business type
 * and the order ID. If the wallet lookup fails, the dialog opens anyway with a zero balance. The
 * dialog reports back through onPaySuccess, which closes the screen, or onPayFail, which shows the
 * error code as a toast.
 */
package com.cydania.cydania.business.home.order.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.home.order.presenter.LongRentOrderPayPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.adpater.ExpenseInvoiceAdapter;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.entity.OrderDetailEntity;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.DialogUtilNoIv;
import com.cydania.cydania.view.dialog.OrderPayDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 长租待支付账单
 */
public class LongRentOrderPayActivity extends BaseActivity<LongRentOrderPayPresenter> implements OrderPayDialog.OnPayResultListener {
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
    @Bind(R.id.lv_cost_detail)
    ListView lvCostDetail;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.ll_total_money)
    LinearLayout llTotalMoney;
    @Bind(R.id.tv_should_money)
    TextView tvShouldMoney;
    @Bind(R.id.tv_hasPay_money)
    TextView tvHasPayMoney;
    @Bind(R.id.ll_should_money)
    LinearLayout llShouldMoney;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;


    private List<OrderDetailEntity.ExpenseInvoiceBean> expenseInvoiceBeanList = new ArrayList<>();
    private ExpenseInvoiceAdapter expenseInvoiceAdapter;
    //这是支付弹出框
    private OrderPayDialog orderPayDialog;
    /**
     * Set only by a successful bill load; the submit handlers read it without a null check.
     */
    private OrderDetailEntity orderDetailEntity;

    @Override
    protected int bindLayout() {
        return R.layout.activity_long_rent_order_pay;
    }

    @Override
    public LongRentOrderPayPresenter bindPresenter() {
        return new LongRentOrderPayPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getToolbarTitle().setText("支付订单");
        // Read under the key "orderID", which differs in case from the billing-detail screen's
        // "OrderId".
        String orderID = getIntent().getStringExtra("orderID");
        getPresenter().queryOrderBills(orderID, "", new OnUIListener<OrderDetailEntity>() {
            @Override
            public void onSuccess(OrderDetailEntity jsonObject, int tag) {
                hideProgressDialog();
                // Submit is enabled here and disabled on error, so a pay attempt depends on this
                // entity having loaded.
                tvSubmit.setEnabled(true);
                orderDetailEntity = jsonObject;
                initUIData();
            }

            @Override
            public void onError(String error, int tag) {
                hideProgressDialog();
                tvSubmit.setEnabled(false);
            }
        });
    }

    private void initUIData() {
        // Guards against a null response body; getOrderInfo() itself is still assumed non-null.
        if (orderDetailEntity != null) {
            // Clear then addAll so a reload replaces rows instead of appending.
            expenseInvoiceBeanList.clear();
            expenseInvoiceBeanList.addAll(orderDetailEntity.getExpenseInvoice());
            expenseInvoiceAdapter = new ExpenseInvoiceAdapter(LongRentOrderPayActivity.this, expenseInvoiceBeanList);
            lvCostDetail.setAdapter(expenseInvoiceAdapter);
            Common.setListViewHeightBasedOnChildren(lvCostDetail);
            tvTotalMoney.setText(TextUtils.isEmpty(orderDetailEntity.getOrderInfo().getBillAmount()) ? "0元" : orderDetailEntity.getOrderInfo().getBillAmount() + "元");
            // An empty or null paid amount shows a dash in place of the number; otherwise, e.g.
            // "50" becomes "已支付金额50元".
            tvHasPayMoney.setText(TextUtils.isEmpty(orderDetailEntity.getOrderInfo().getAPTaxInAmount()) ? "已支付金额-元" : "已支付金额" + orderDetailEntity.getOrderInfo().getAPTaxInAmount() + "元");
            // The amount due is shown as-is with no unit appended, and as blank when empty.
            tvShouldMoney.setText(TextUtils.isEmpty(orderDetailEntity.getOrderInfo().getNeedPayAmountInTax()) ? "" : orderDetailEntity.getOrderInfo().getNeedPayAmountInTax());
        }

    }


    @OnClick({R.id.toolbar_return_iv, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_return_iv:
                finish();
                break;
            case R.id.tv_submit:
                // Any previous dialog is closed and dropped first, so only the one built in the
                // callback below is live.
                if (orderPayDialog != null) {
                    orderPayDialog.dismiss();
                }
                orderPayDialog = null;
                showProgressDialog("正在请求数据中,请稍候...", false);
                getPresenter().getMyWalletAccount(new OnUIListener<DepositAmountEntity>() {
                    @Override
                    public void onSuccess(DepositAmountEntity jsonObject, int tag) {
                        hideProgressDialog();
                        // The three wallet strings are parsed and summed, e.g. "10.5" + "2" + "0"
                        // gives 12.5, passed on as "12.5". A null or non-numeric string throws
                        // here, before the dialog is built.
                        float totalBalance = Float.valueOf(jsonObject.getBalance()) + Float.valueOf(jsonObject.getGiftBalance()) + Float.valueOf(jsonObject.getCardCash());
                        orderPayDialog = new OrderPayDialog();
                        orderPayDialog.setOnPayResultListener(LongRentOrderPayActivity.this);
                        //进行参数的传递
                        Bundle bundle = new Bundle();
                        // The dialog is charged the amount due from getNeedPayAmountInTax, not the
                        // bill total shown above.
                        bundle.putString("totalPrice", orderDetailEntity.getOrderInfo().getNeedPayAmountInTax());
                        bundle.putString("totalBalance", totalBalance + "");
                        // Both callbacks pass the same bizType constant.
                        bundle.putString("bizType", "06");
                        bundle.putString("orderID", orderDetailEntity.getOrderInfo().getOrderID());
                        orderPayDialog.setArguments(bundle);
                        // Shown with an empty tag, so it cannot be looked up again by tag.
                        orderPayDialog.show(getFragmentManager(), "");
                    }

                    @Override
                    public void onError(String error, int tag) {
                        // A failed wallet lookup still opens the dialog, passing a total balance
                        // of "0" in place of a computed one.
                        hideProgressDialog();
                        //进行支付操作
                        orderPayDialog = new OrderPayDialog();
                        orderPayDialog.setOnPayResultListener(LongRentOrderPayActivity.this);
                        //进行参数的传递
                        Bundle bundle = new Bundle();
                        bundle.putString("totalPrice", orderDetailEntity.getOrderInfo().getNeedPayAmountInTax());
                        bundle.putString("totalBalance", "0");
                        bundle.putString("bizType", "06");
                        bundle.putString("orderID", orderDetailEntity.getOrderInfo().getOrderID());
                        orderPayDialog.setArguments(bundle);
                        orderPayDialog.show(getFragmentManager(), "");
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity.
        if (orderPayDialog != null) {
            orderPayDialog.dismiss();
        }
        orderPayDialog = null;
        super.onDestroy();
    }

    @Override
    public void onPaySuccess() {
        // After a successful payment the dialog is closed and the screen finishes, returning to
        // whatever launched it.
        if (orderPayDialog != null) {
            orderPayDialog.dismiss();
        }
        orderPayDialog = null;
        finish();
    }

    @Override
    public void onPayFail(String errcode) {
        // The error code text is shown as a toast; the dialog is left as it is, and the screen
        // stays open.
        new DialogUtilNoIv().showToastNormal(LongRentOrderPayActivity.this, errcode);
    }
}
