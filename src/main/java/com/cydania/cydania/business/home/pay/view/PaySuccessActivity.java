/*
 * Shows the order bill after an online payment: the expense lines, the discount lines, the total
 * and paid amounts, and an ad banner. initData reads the order id from the intent, shows a
 * progress dialog and asks OrderDetailPresenter for the bills. The presenter answers through
 * onOrderRequestSuccess, which fills both lists and amounts via initUIData, or through
 * onOrderRequestError, and both dismiss the dialog. Separately, an ad request for the current city
 * fills adresslist and imgs, then posts to handler, which shows or hides the banner. onDestroy
 * posts an ActivityFinishEvent naming MyTravelActivity and drops pending handler messages.
 */
package com.cydania.cydania.business.home.pay.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.mySchedule.view.MyTravelActivity;
import com.cydania.cydania.business.userGuide.view.OnlyShowH5Activity;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.adpater.ExpenseInvoiceAdapter;
import com.cydania.cydania.model.adpater.MyDiscountAdapter;
import com.cydania.cydania.model.entity.ActivityFinishEvent;
import com.cydania.cydania.model.entity.AdressEntity;
import com.cydania.cydania.model.entity.OrderDetailEntity;
import com.cydania.cydania.utils.BundleUtils;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.CustomProgressDialog;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.GlideImageLoader;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.view.presenter.OrderDetailPresenter;
import com.lidroid.xutils.exception.HttpException;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * <p/>
 * 在线支付成功页
 */
public class PaySuccessActivity extends BaseActivity implements OrderDetailPresenter.OnOrderRequestCallback {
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
    @Bind(R.id.lv_discount_detail)
    ListView lvDiscountDetail;
    @Bind(R.id.tv_real_pay)
    TextView tvRealPay;
    @Bind(R.id.btn_back)
    TextView btnBack;
    //获取数据，展示UI
    private String mOrderId;
    /**
     * Built in initData with this activity as its callback, so its results arrive in
     * onOrderRequestSuccess or onOrderRequestError.
     */
    private OrderDetailPresenter presenter;
    private OrderDetailEntity orderDetailEntity;
    /**
     * Reused across responses: initUIData clears it before refilling, so a repeated response
     * replaces the rows instead of appending to them.
     */
    private List<OrderDetailEntity.ExpenseInvoiceBean> expenseInvoiceBeanList = new ArrayList<>();
    private ExpenseInvoiceAdapter expenseInvoiceAdapter;
    private MyDiscountAdapter adapter;
    private CustomProgressDialog progressDialog;

    @Bind(R.id.order_banner)
    Banner order_banner;

    /**
     * Kept parallel to imgs: banner page i shows imgs.get(i), and the click handler reads title
     * and turnUrl from adresslist.get(i).
     */
    private List<AdressEntity> adresslist = new ArrayList<>();

    private List<String> imgs = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getToolbarTitle().setText("订单");
        // The order id arrives as the "OrderID" intent extra and is passed unchanged to the bill
        // query.
        mOrderId = getIntent().getStringExtra("OrderID");
        presenter = new OrderDetailPresenter(this, this);
        // The dialog is shown before the request so that either presenter callback can dismiss it.
        progressDialog = new CustomProgressDialog(this, "请求数据中");
        progressDialog.show();
        presenter.queryOrderBills(PaySuccessActivity.this, mOrderId, "");

        // The banner moves to the next page every 4000 ms.
        order_banner.setDelayTime(4000);
        order_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // Ads whose turnUrl is empty do nothing on click; the others open an H5 page.
                if (!TextUtils.isEmpty(adresslist.get(i).getTurnUrl())) {
                    Map<String, String> eventValue = new HashMap<>();
                    // The title goes under the "Only_H5_show" key and the URL under
                    // "only_h5_show_url".
                    startMyActivity(OnlyShowH5Activity.class, BundleUtils.getBundle("Only_H5_show", adresslist.get(i).getTitle(), "only_h5_show_url", adresslist.get(i).getTurnUrl()));
                }
            }
        });

        // The city number from Common is sent with the ad request.
        String CityNo = Common.getCityNo(PaySuccessActivity.this);
        HttpRequestUtils.GetAdsByAPP(this, "2", "0", CityNo, new ACXResponseListener() {
            @Override
            public boolean onRequestStart(Object tag) {
                return false;
            }

            @Override
            public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
                return false;
            }

            @Override
            public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
                if (null != result) {
                    // The result is treated as a JSON array string; a missing key makes getString
                    // throw a JSONException, which leaves this method.
                    String strxml = (String) result;
                    JSONArray arrayjson = new JSONArray(strxml);
                    for (int i = 0; i < arrayjson.length(); i++) {
                        // Only entries whose type is "2" are kept; for example, types "2","1","2"
                        // give two banner pages, at indices 0 and 1.
                        if ("2".equals(arrayjson.getJSONObject(i).getString("type"))) {
                            AdressEntity adress = new AdressEntity();
                            adress.setId(arrayjson.getJSONObject(i).getString("id"));
                            adress.setType(arrayjson.getJSONObject(i).getString("type"));
                            adress.setApplyType(arrayjson.getJSONObject(i).getString("applyType"));
                            adress.setPicture(arrayjson.getJSONObject(i).getString("picture"));
                            adress.setTurnUrl(arrayjson.getJSONObject(i).getString("turnUrl"));
                            adress.setTitle(arrayjson.getJSONObject(i).getString("title"));
                            adress.setShowTotal(arrayjson.getJSONObject(i).getString("showTotal"));

                            adresslist.add(adress);
                            imgs.add(arrayjson.getJSONObject(i).getString("picture"));
                        }
                    }
                    // Posted even when no entry matched, so the handler then hides the banner.
                    handler.sendEmptyMessageDelayed(0, 0);
                }
                return false;
            }

            @Override
            public boolean onRequestFailure(Object tag, HttpException e, String strMsg) {
                return false;
            }

            @Override
            public boolean onRequestError(Object tag, String strErrCode, String strMsg) {
                return false;
            }

            @Override
            public boolean onRequestCancelled(Object tag) {
                return false;
            }
        });
    }

    /**
     * Banner changes go through this handler, which applies them on the thread that created it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // An empty adresslist hides the banner, so a response with no matching ads leaves no
            // blank space.
            if (adresslist.size() > 0) {
                order_banner.setVisibility(View.VISIBLE);
                order_banner.setImages(imgs).setImageLoader(new GlideImageLoader()).start();
            } else {
                order_banner.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Both the toolbar return icon and the back button just close the screen.
     */
    @OnClick({R.id.toolbar_return_iv, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_return_iv:
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onOrderRequestSuccess(OrderDetailEntity _orderDetailEntity) {
        if (progressDialog != null)
            progressDialog.dismiss();
        // Stores the response before drawing, so the latest bill stays on the activity.
        orderDetailEntity = _orderDetailEntity;

        initUIData(orderDetailEntity);
    }

    @Override
    public void onOrderRequestError() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    private void initUIData(OrderDetailEntity orderDetailEntity) {
        LogTools.logd("OrderDetailEntity:" + orderDetailEntity.toString());
        //设置费用清单展示
        expenseInvoiceBeanList.clear();
        expenseInvoiceBeanList.addAll(orderDetailEntity.getExpenseInvoice());
        LogTools.logd("onOrderRequestSuccess", expenseInvoiceBeanList.toString());
        expenseInvoiceAdapter = new ExpenseInvoiceAdapter(this, expenseInvoiceBeanList);
        // The list height is set after setAdapter, so it is computed from the new adapter's rows.
        lvCostDetail.setAdapter(expenseInvoiceAdapter);
        Common.setListViewHeightBasedOnChildren(lvCostDetail);
        //设置优惠信息
        List<OrderDetailEntity.DeductionBean> deductionBeans = orderDetailEntity.getDeduction();
        // The discount list gets a new adapter for each response, built directly on the entity's
        // deduction list.
        adapter = new MyDiscountAdapter(this, deductionBeans);
        lvDiscountDetail.setAdapter(adapter);
        Common.setListViewHeightBasedOnChildren(lvDiscountDetail);
        // An empty bill amount shows "0元"; otherwise 元 is appended, so "128" becomes "128元".
        tvTotalPay.setText(TextUtils.isEmpty(orderDetailEntity.getOrderInfo().getBillAmount()) ? "0元" : orderDetailEntity.getOrderInfo().getBillAmount() + "元");
        // The paid amount follows the same rule, using the entity's payMoney.
        tvRealPay.setText(TextUtils.isEmpty(orderDetailEntity.getPayMoney()) ? "0元" : orderDetailEntity.getPayMoney() + "元");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one ended in onPause for the analytics page timing to pair
        // up.
        MobclickAgent.onPageStart("支付成功页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("支付成功页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The event carries MyTravelActivity's simple name and is posted before super.onDestroy.
        EventBusUtil.sendEvent(new ActivityFinishEvent(MyTravelActivity.class.getSimpleName()));
        if (handler != null) {
            // A null token removes every pending message, so a late ad response cannot touch the
            // banner after the screen is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
