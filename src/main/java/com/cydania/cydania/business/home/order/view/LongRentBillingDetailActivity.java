/*
 * Shows the bill details of one long-rent order. The order ID comes from the launching Intent.
 * initData sets the title and asks the presenter for the order's bills. On success the response is
 * stored and initUIData copies it into the bound views: order code, car name and plate, car image,
 * pickup and return place and time, the cost-line list and the total. On failure only the progress
 * dialog is hidden, so the views keep their layout defaults.
 */
package com.cydania.cydania.business.home.order.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.home.order.presenter.LongRentBillingDetailPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.adpater.ExpenseInvoiceAdapter;
import com.cydania.cydania.model.entity.OrderDetailEntity;
import com.cydania.cydania.utils.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * 长租费用账单详情
 */
public class LongRentBillingDetailActivity extends BaseActivity<LongRentBillingDetailPresenter> {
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
    @Bind(R.id.tv_carNameWithNumber)
    TextView tvCarNameWithNumber;
    @Bind(R.id.iv_carImage)
    ImageView ivCarImage;
    @Bind(R.id.tv_takeCar_place)
    TextView tvTakeCarPlace;
    @Bind(R.id.tv_returnCar_place)
    TextView tvReturnCarPlace;
    @Bind(R.id.tv_takeCar_time)
    TextView tvTakeCarTime;
    @Bind(R.id.tv_returnCar_time)
    TextView tvReturnCarTime;
    @Bind(R.id.tv_orderNumber)
    TextView tvOrderNumber;
    @Bind(R.id.lv_cost_detail)
    ListView lvCostDetail;
    @Bind(R.id.tv_total_pay)
    TextView tvTotalPay;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Null until the bill query succeeds; initUIData reads it without a null check, so it must
     * only run after assignment.
     */
    private OrderDetailEntity mOrderEntity;
    /**
     * Created once and reused; each load clears and refills it rather than replacing the list
     * object.
     */
    private List<OrderDetailEntity.ExpenseInvoiceBean> expenseInvoiceBeanList = new ArrayList<>();
    private ExpenseInvoiceAdapter expenseInvoiceAdapter;

    @Override
    protected int bindLayout() {
        return R.layout.activity_long_rent_billing;
    }

    @Override
    public LongRentBillingDetailPresenter bindPresenter() {
        return new LongRentBillingDetailPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getToolbarTitle().setText("费用详情");
        // Read under the exact key "OrderId"; a caller using a different case gets null here, and
        // null is passed on to the query.
        String OrderId = getIntent().getStringExtra("OrderId");
        // The second argument is passed as an empty string; the callback receives the parsed
        // OrderDetailEntity.
        getPresenter().queryOrderBills(OrderId, "", new OnUIListener<OrderDetailEntity>() {
            @Override
            public void onSuccess(OrderDetailEntity jsonObject, int tag) {
                hideProgressDialog();
                // Store before initUIData, which reads the entity through this field rather than
                // taking a parameter.
                mOrderEntity = jsonObject;
                initUIData();
            }

            @Override
            public void onError(String error, int tag) {
                // Nothing is shown to the user on failure, and the views are not filled.
                hideProgressDialog();
            }
        });
    }

    /**
     * Requires mOrderEntity and its getOrderInfo() to be non-null; either being null throws here.
     */
    private void initUIData() {
        tvOrderNumber.setText("订单号:" + mOrderEntity.getOrderInfo().getOrderCode());
        // Clearing before addAll means a repeated load replaces the rows instead of appending
        // duplicates.
        expenseInvoiceBeanList.clear();
        expenseInvoiceBeanList.addAll(mOrderEntity.getExpenseInvoice());
        expenseInvoiceAdapter = new ExpenseInvoiceAdapter(this, expenseInvoiceBeanList);
        lvCostDetail.setAdapter(expenseInvoiceAdapter);
        // Runs after setAdapter so the helper works on the adapter just attached.
        Common.setListViewHeightBasedOnChildren(lvCostDetail);
        // If the image fails to load, Glide shows the car_default mipmap instead.
        Glide.with(this).load(mOrderEntity.getOrderInfo().getCarModelImg()).error(R.mipmap.car_default).into(ivCarImage);
        // Brand and model are joined with no separator, then " | " and the plate, e.g. "AB" + "C"
        // gives "ABC | X123".
        tvCarNameWithNumber.setText(mOrderEntity.getOrderInfo().getEVCBName() + mOrderEntity.getOrderInfo().getEVCMName() + " | " + mOrderEntity.getOrderInfo().getEVCLicense());
        tvTakeCarPlace.setText(mOrderEntity.getOrderInfo().getBeginRLAddress());
        tvReturnCarPlace.setText(mOrderEntity.getOrderInfo().getEndRLAddress());
        tvTakeCarTime.setText(mOrderEntity.getOrderInfo().getOrderStartTime());
        tvReturnCarTime.setText(mOrderEntity.getOrderInfo().getOrderEndTime());
        // TextUtils.isEmpty is true for null or "", which shows "0元"; otherwise the amount gets
        // the unit, e.g. "128.5" becomes "128.5元".
        tvTotalPay.setText(TextUtils.isEmpty(mOrderEntity.getOrderInfo().getBillAmount()) ? "0元" : mOrderEntity.getOrderInfo().getBillAmount() + "元");
    }


}
