/*
 * Shows the bill for one order, applies an activity discount and a coupon, and opens a payment
 * dialog for the resulting amount. initData reads the order id from the intent and requests the
 * order detail. A successful detail fills the cost list and total, then starts the default
 * discount request and a silent wallet lookup. The discount answer either settles both discount
 * and coupon or falls back to the default coupon request, and each path ends in
 * calculateShouldMoney, which stores the payable amount in mLastPayMoney. Later choices arrive as
 * DiscountEvents, and the dialog's success callback leads to EndUseCarActivity.
 */
package com.cydania.cydania.business.home.pay.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.home.order.view.EndUseCarActivity;
import com.cydania.cydania.business.home.pay.presenter.OrderPayPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.adpater.ExpenseInvoiceAdapter;
import com.cydania.cydania.model.entity.DepositAmountEntity;
import com.cydania.cydania.model.entity.OrderDetailEntity;
import com.cydania.cydania.model.entity.YouhuiJuanBean;
import com.cydania.cydania.model.entity.pay.DiscountCouponBean;
import com.cydania.cydania.model.entity.pay.DiscountEvent;
import com.cydania.cydania.utils.BundleUtils;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.OrderPayMoneyUtils;
import com.cydania.cydania.view.classview.CusOrderPayDiscountView;
import com.cydania.cydania.view.dialog.OrderPayDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the dialog's result listener, and every OrderPayDialog built here registers this
 * activity as its listener.
 */
public class OrderPayActivity extends BaseActivity<OrderPayPresenter> implements OrderPayDialog.OnPayResultListener {
    private final static String TAG = OrderPayActivity.class.getSimpleName();
    //标题栏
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
    @Bind(R.id.tv_total_pay)
    TextView tvTotalPay;
    @Bind(R.id.cus_huodong_discount)
    CusOrderPayDiscountView cusHuodongDiscount;
    @Bind(R.id.cus_youhuijuan_discount)
    CusOrderPayDiscountView cusYouhuijuanDiscount;
    @Bind(R.id.tv_should_money)
    TextView tvShouldMoney;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Read from the "orderID" extra in initData. It is then sent with every presenter request, the
     * dialog arguments and the next screen.
     */
    private String mOrderID;
    /**
     * Set by a successful detail request and reset to null on failure. calculateShouldMoney hands
     * it to OrderPayMoneyUtils.LastMoney, and paySuccess sends it as JSON, or as an empty string
     * when it is null.
     */
    private OrderDetailEntity orderDetailEntity;
    private ExpenseInvoiceAdapter expenseInvoiceAdapter;
    /**
     * Backing list of the cost adapter. It is cleared before each refill so that a repeated detail
     * response does not duplicate rows.
     */
    private List<OrderDetailEntity.ExpenseInvoiceBean> expenseInvoiceBeanList = new ArrayList<>();
    private Intent mIntent;
    private YouhuiJuanBean mYouhuiJuanBean;

    private DiscountCouponBean mDiscountBean;  //折扣信息

    /**
     * Amounts stay as the server's strings, and an empty string means no amount of that kind. They
     * go unchanged to LastMoney and to the payment dialog.
     */
    private String huodongMoney = "";       //活动折扣金额
    private String youhuijuanMoney = "";    //优惠券折扣金额

    /**
     * Passed to the discount and coupon screens and to the payment dialog. Each is empty while
     * nothing of that kind is chosen.
     */
    private String huodongID = "";       //活动折扣ID
    private String youhuijuanID = "";    //优惠券ID

    /**
     * Written only by calculateShouldMoney and sent as "totalPrice". Until the first calculation
     * it holds 0, which is sent as "0.0".
     */
    private float mLastPayMoney;    //用于存放最终支付的金额
    /**
     * Cached wallet answer. While it is null, submit fetches the wallet first and opens the dialog
     * from that callback.
     */
    private DepositAmountEntity mDepositAmountEntity;
    /**
     * The dialog most recently built. It is replaced on each submit and dismissed in paySuccess
     * and onDestroy.
     */
    private OrderPayDialog orderPayDialog;


    @Override
    protected int bindLayout() {
        return R.layout.activity_order_pay;
    }

    @Override
    public OrderPayPresenter bindPresenter() {
        return new OrderPayPresenter(this);
    }

    /**
     * Registers for DiscountEvents before any request, so choices made on the discount screens
     * reach OnEventBusCome. The order id must be read before getOrderDetail sends it. The progress
     * dialog opened here is closed by getDefaultCouponData, by the wallet callback or by the
     * detail error.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        EventBusUtil.register(this);
        getToolbarTitle().setText("支付订单");
        mOrderID = getIntent().getStringExtra("orderID");
        showProgressDialog("获取订单数据中...", false);
        getOrderDetail();

    }

    /**
     * Fetches the wallet and sums balance, gift balance and card cash as floats; for example
     * "10.5", "2" and "0" give 12.5, sent as "12.5". With isJump false it only caches the answer
     * and refreshes a showing dialog, or shows a toast on error. With isJump true, used when
     * submit finds no cached wallet, it shows progress and opens the dialog in both outcomes.
     */
    private void getMyWalletAccount(final boolean isJump) {
        if (isJump) {
            showProgressDialog("请求中",true);
        }
        getPresenter().getMyWalletAccount(new OnUIListener<DepositAmountEntity>() {
            @Override
            public void onSuccess(DepositAmountEntity entity, int tag) {
                mDepositAmountEntity = entity;
                hideProgressDialog();
                // Each of the three strings must parse as a float. The sum is recomputed here
                // rather than stored.
                float totalBalance = Float.valueOf(mDepositAmountEntity.getBalance()) +
                        Float.valueOf(mDepositAmountEntity.getGiftBalance()) +
                        Float.valueOf(mDepositAmountEntity.getCardCash());
                // Only a dialog whose view is currently showing gets the new balance; a dismissed
                // one keeps its old arguments.
                if (orderPayDialog != null && orderPayDialog.getDialog() != null && orderPayDialog.getDialog().isShowing()) {
                    orderPayDialog.refreshWallet("" + totalBalance);
                }
                if (isJump) {
                    orderPayDialog = new OrderPayDialog();
                    orderPayDialog.setOnPayResultListener(OrderPayActivity.this);
                    Bundle bundle = new Bundle();
                    bundle.putString("totalPrice", mLastPayMoney+"");
                    bundle.putString("totalBalance", totalBalance+"");
                    bundle.putString("orderID", mOrderID);
                    bundle.putString("bizType", "02");
                    bundle.putString("youhuijuanMoney", youhuijuanMoney);
                    bundle.putString("huodongMoney", huodongMoney);
                    bundle.putString("huodongID", huodongID);
                    bundle.putString("youhuijuanID", youhuijuanID);
                    orderPayDialog.setArguments(bundle);
                    orderPayDialog.show(getFragmentManager(), "");
                }
            }

            @Override
            public void onError(String error, int tag) {
                hideProgressDialog();
                if (isJump) {
                    orderPayDialog = new OrderPayDialog();
                    orderPayDialog.setOnPayResultListener(OrderPayActivity.this);
                    Bundle bundle = new Bundle();
                    bundle.putString("totalPrice", mLastPayMoney+"");
                    // A failed lookup still opens the dialog, with balance "0", so submit is not
                    // blocked by the wallet request.
                    bundle.putString("totalBalance", "0");
                    bundle.putString("orderID", mOrderID);
                    bundle.putString("bizType", "02");
                    bundle.putString("youhuijuanMoney", youhuijuanMoney);
                    bundle.putString("huodongMoney", huodongMoney);
                    bundle.putString("huodongID", huodongID);
                    bundle.putString("youhuijuanID", youhuijuanID);
                    orderPayDialog.setArguments(bundle);
                    orderPayDialog.show(getFragmentManager(), "");
                } else {
                    // The silent lookup only shows a toast. mDepositAmountEntity stays null, so
                    // the next submit retries with isJump true.
                    new DialogUtil().showToastNormal(OrderPayActivity.this, error);
                }
            }
        });
    }


    /**
     * Runs the delayed finish after a detail failure. onDestroy clears its queue so that the
     * runnable cannot run after teardown.
     */
    private Handler handler = new Handler();

    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        // On success it refills the cost list, sizes the ListView, shows the bill amount, then
        // starts the discount chain and the wallet lookup; calculateShouldMoney needs
        // orderDetailEntity set first. On failure it shows a toast, closes progress and finishes
        // the screen after 2000 ms.
        getPresenter().getOrderDetail(mOrderID, new OnUIListener<OrderDetailEntity>() {
            @Override
            public void onSuccess(OrderDetailEntity entity, int tag) {
                orderDetailEntity = entity;
                expenseInvoiceBeanList.clear();
                expenseInvoiceBeanList.addAll(entity.getExpenseInvoice());
                expenseInvoiceAdapter = new ExpenseInvoiceAdapter(OrderPayActivity.this, expenseInvoiceBeanList);
                lvCostDetail.setAdapter(expenseInvoiceAdapter);
                // Called after setAdapter so that the height helper works with the new rows.
                Common.setListViewHeightBasedOnChildren(lvCostDetail);
                // An empty bill amount shows as "0元". Any other value is shown as the server sent
                // it, so "35.5" becomes "35.5元".
                tvTotalPay.setText(TextUtils.isEmpty(entity.getOrderInfo().getBillAmount()) ? "0元" : entity.getOrderInfo().getBillAmount() + "元");
                getDefaultDiscountData();
                // Runs alongside the discount request. Because isJump is false, it neither shows
                // progress nor opens the dialog.
                getMyWalletAccount(false);
            }

            @Override
            public void onError(String error, int tag) {
                orderDetailEntity = null;
                new DialogUtil().showToastNormal(OrderPayActivity.this, error);
                hideProgressDialog();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
            }
        });
    }

    /**
     * 获取默认折扣信息
     */
    private void getDefaultDiscountData() {
        // A null answer means no activity discount: the row is disabled and the default coupon is
        // fetched on its own. A non-null answer supplies offMoney and id. Its isUseCoupon decides
        // the coupon: only "1" with a default coupon selects it, and every other case clears and
        // disables the coupon row. On error the row stays enabled at 0.00元, so one can still be
        // picked.
        getPresenter().getDefaultDiscountData(mOrderID, new OnUIListener<DiscountCouponBean>() {
            @Override
            public void onSuccess(DiscountCouponBean dataBean, int tag) {
                mDiscountBean = dataBean;
                if (mDiscountBean == null) {
                    huodongMoney = "";
                    huodongID = "";
                    cusHuodongDiscount.setAvailable(false, "");
                    getDefaultCouponData();
                } else {
                    huodongMoney = dataBean.getOffMoney();
                    huodongID = dataBean.getId();
                    // Formats with two decimals, so "5" shows as "5.00元". An empty amount shows
                    // "0.00元" and is not parsed.
                    cusHuodongDiscount.setAvailable(true, TextUtils.isEmpty(huodongMoney) ? "0.00元" : new DecimalFormat("0.00")
                            .format(Float.valueOf(huodongMoney)) + "元");
                    if ("1".equals(dataBean.getIsUseCoupon())) {
                        if (dataBean.getDefaultCoupon() != null) {
                            youhuijuanMoney = dataBean.getDefaultCoupon().getUsedAmount();
                            youhuijuanID = dataBean.getDefaultCoupon().getVouchersID();
                            cusYouhuijuanDiscount.setAvailable(true, TextUtils.isEmpty(youhuijuanMoney) ? "0.00元" : new DecimalFormat("0.00")
                                    .format(Float.valueOf(youhuijuanMoney)) + "元");
                        } else {
                            youhuijuanMoney = "";
                            youhuijuanID = "";
                            cusYouhuijuanDiscount.setAvailable(false, "");
                        }
                    } else {
                        youhuijuanMoney = "";
                        youhuijuanID = "";
                        cusYouhuijuanDiscount.setAvailable(false, "");
                    }
                }
                // Only the non-null branch recalculates here. In the null branch, the
                // getDefaultCouponData callback does it.
                calculateShouldMoney();
            }

            @Override
            public void onError(String error, int tag) {
                huodongMoney = "";
                huodongID = "";
                cusHuodongDiscount.setAvailable(true, "0.00元");
                getDefaultCouponData();
            }
        });
    }

    /**
     * 计算最终应支付的金额
     */
    private void calculateShouldMoney() {
        // Combines the order with the current coupon and activity amounts through LastMoney. It
        // shows the result with two decimals, so 12.5 becomes "12.50元", but keeps the unformatted
        // float in mLastPayMoney, which the dialog then receives as "12.5".
        Float floattemp = OrderPayMoneyUtils.LastMoney(orderDetailEntity, youhuijuanMoney, huodongMoney);
        tvShouldMoney.setText(new DecimalFormat("0.00").format(floattemp) + "元");
        mLastPayMoney = floattemp;
    }

    /**
     * 获取默认优惠券
     */
    private void getDefaultCouponData() {
        // Closes the progress dialog from initData. This method is reached from the discount chain
        // and from a cleared activity choice.
        hideProgressDialog();
        getPresenter().getDefaultCouponData(mOrderID, new OnUIListener<YouhuiJuanBean>() {
            @Override
            public void onSuccess(YouhuiJuanBean youhuiJuanBean, int tag) {
                mYouhuiJuanBean = youhuiJuanBean;
                // A null answer clears the coupon and disables its row. Otherwise the voucher
                // inside supplies both the id and the amount.
                if (null == mYouhuiJuanBean) {
                    youhuijuanID = "";
                    youhuijuanMoney = "";
                    cusYouhuijuanDiscount.setAvailable(false, "");
                } else {
                    youhuijuanID = mYouhuiJuanBean.getVouchers().getVouchersID();
                    youhuijuanMoney = mYouhuiJuanBean.getVouchers().getUsedAmount();
                    cusYouhuijuanDiscount.setAvailable(true, TextUtils.isEmpty(youhuijuanMoney) ? "0.00元" : new DecimalFormat("0.00").format(Float.valueOf(youhuijuanMoney)) + "元");
                }
                calculateShouldMoney();
            }

            @Override
            public void onError(String error, int tag) {
                youhuijuanID = "";
                youhuijuanMoney = "";
                // On error the row stays enabled at 0.00元 so that a coupon can still be picked,
                // and the total is recalculated without a coupon.
                cusYouhuijuanDiscount.setAvailable(true, "0.00元");
                calculateShouldMoney();
            }
        });
    }


    /**
     * The discount rows respond only while their view reports itself available. The activity row
     * opens DiscountActivity with the order and activity ids. The coupon row opens
     * MyCouponsForDiscountActivity with both ids and the discount bean as JSON. Choices made there
     * return as DiscountEvents. Submit opens the dialog from the cached wallet, or fetches the
     * wallet first.
     */
    @OnClick({R.id.cus_huodong_discount, R.id.cus_youhuijuan_discount, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cus_huodong_discount:
                if (cusHuodongDiscount.isIsAvailabe())
                    startMyActivity(DiscountActivity.class, BundleUtils.getBundle("OrderId", mOrderID, "couponIDs", huodongID));
                break;

            case R.id.cus_youhuijuan_discount:
                if (cusYouhuijuanDiscount.isIsAvailabe()) {
                    mIntent = new Intent(OrderPayActivity.this, MyCouponsForDiscountActivity.class);
                    mIntent.putExtra("OrderID", mOrderID);
                    mIntent.putExtra("YouhuijuanID", youhuijuanID);
                    mIntent.putExtra("HuodongID", huodongID);
                    // Gson writes a null bean as the string "null", so this extra is always
                    // present.
                    mIntent.putExtra("DiscountBean", new Gson().toJson(mDiscountBean));
                    startActivity(mIntent);
                }
                break;
            case R.id.tv_submit:
                if (mDepositAmountEntity==null){
                    getMyWalletAccount(true);
                }else {
                    // Same three-part sum as in the wallet callback, computed from the cached
                    // answer without a new request.
                    float totalBalance = Float.valueOf(mDepositAmountEntity.getBalance()) +
                            Float.valueOf(mDepositAmountEntity.getGiftBalance()) +
                            Float.valueOf(mDepositAmountEntity.getCardCash());
                    orderPayDialog = new OrderPayDialog();
                    orderPayDialog.setOnPayResultListener(this);
                    Bundle bundle=new Bundle();
                    bundle.putString("totalPrice",mLastPayMoney+"");
                    bundle.putString("totalBalance",totalBalance+"");
                    bundle.putString("orderID",mOrderID);
                    // The fixed bizType "02" is the same in every dialog built in this class.
                    bundle.putString("bizType","02");
                    bundle.putString("youhuijuanMoney", youhuijuanMoney);
                    bundle.putString("huodongMoney", huodongMoney);
                    bundle.putString("huodongID", huodongID);
                    bundle.putString("youhuijuanID", youhuijuanID);
                    orderPayDialog.setArguments(bundle);
                    orderPayDialog.show(getFragmentManager(),"");
                }
                break;
        }
    }

    //    事件类型：1 选中活动折扣，2 选中优惠券，3 刷新钱包余额
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventBusCome(DiscountEvent discountEvent) {
        switch (discountEvent.getType()) {
            case 1:
                // The event object must be a String, since any other type fails the cast. A JSON
                // null yields a null bean.
                mDiscountBean = new Gson().fromJson((String) discountEvent.getObject(), DiscountCouponBean.class);
                // Unlike the initial load, a cleared choice keeps the activity row enabled at
                // 0.00元 and asks for the default coupon. The recalculation below runs before that
                // answer arrives, and the coupon callback then recalculates again.
                if (mDiscountBean == null) {
                    huodongID = "";
                    huodongMoney = "";
                    cusHuodongDiscount.setAvailable(true, "0.00元");
                    getDefaultCouponData();
                } else {
                    huodongID = mDiscountBean.getId();
                    huodongMoney = mDiscountBean.getOffMoney();
                    cusHuodongDiscount.setAvailable(true, TextUtils.isEmpty(huodongMoney) ? "0.00元" : new DecimalFormat("0.00")
                            .format(Float.valueOf(huodongMoney)) + "元");
                    if ("1".equals(mDiscountBean.getIsUseCoupon())) {
                        if (mDiscountBean.getDefaultCoupon() != null) {
                            youhuijuanMoney = mDiscountBean.getDefaultCoupon().getUsedAmount();
                            youhuijuanID = mDiscountBean.getDefaultCoupon().getVouchersID();
                            cusYouhuijuanDiscount.setAvailable(true, TextUtils.isEmpty(youhuijuanMoney) ? "0.00元"
                                    : new DecimalFormat("0.00").format(Float.valueOf(youhuijuanMoney)) + "元"
                            );
                        } else {
                            youhuijuanMoney = "";
                            youhuijuanID = "";
                            cusYouhuijuanDiscount.setAvailable(false, "");
                        }
                    } else {
                        youhuijuanMoney = "";
                        youhuijuanID = "";
                        cusYouhuijuanDiscount.setAvailable(false, "");
                    }
                }
                break;

            case 2:
                DiscountCouponBean.CouponsBean couponBean = new Gson().fromJson((String) discountEvent.getObject(), DiscountCouponBean.CouponsBean.class);
                if (couponBean != null) {
                    youhuijuanID = couponBean.getVouchersID();
                    youhuijuanMoney = couponBean.getUsedAmount();
                    cusYouhuijuanDiscount.setAvailable(true, TextUtils.isEmpty(youhuijuanMoney) ? "0.00元" : new DecimalFormat("0.00").format(Float.valueOf(youhuijuanMoney)) + "元");
                    // When the event reports no active discount, the activity discount is cleared
                    // too, so the total counts the coupon alone.
                    if (discountEvent.isNoActive()){
                        huodongID = "";
                        huodongMoney = "";
                        cusHuodongDiscount.setAvailable(true, "0.00元");

                    }
                } else {
                    // A null coupon clears the choice but keeps the row enabled at 0.00元.
                    youhuijuanID = "";
                    youhuijuanMoney = "";
                    cusYouhuijuanDiscount.setAvailable(true, "0.00元");
                }
                break;
            case 3:
                getMyWalletAccount(false);
                break;
            default:
                break;
        }
        // Runs for every event type, so even a wallet refresh re-applies the current amounts.
        calculateShouldMoney();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng page start here pairs with the page end in onPause under the same page name.
        MobclickAgent.onPageStart("支付页面");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("支付页面");
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that no DiscountEvent reaches this activity after teardown. It then drops
        // the pending delayed finish and dismisses a dialog that is still open.
        EventBusUtil.unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (orderPayDialog!=null){
            orderPayDialog.dismiss();
        }
        orderPayDialog = null;
    }

    /**
     * Closes the dialog, then opens EndUseCarActivity with init false, the order id and the detail
     * as JSON, or an empty string when the detail failed. Finally it finishes this screen,
     * removing it from the back stack.
     */
    public void paySuccess() {
        if (orderPayDialog!=null){
            orderPayDialog.dismiss();
        }
        orderPayDialog = null;
        Intent intent = new Intent(OrderPayActivity.this, EndUseCarActivity.class);
        intent.putExtra("init", false);
        intent.putExtra("orderId", mOrderID);
        intent.putExtra("OrderDetailEntity", orderDetailEntity == null ? "" : new Gson().toJson(orderDetailEntity));
        startActivity(intent);
        finish();
    }

    @Override
    public void onPaySuccess() {
        paySuccess();
    }

    @Override
    public void onPayFail(String errcode) {
        new DialogUtil().showToastNormal(OrderPayActivity.this, errcode);
    }
}
