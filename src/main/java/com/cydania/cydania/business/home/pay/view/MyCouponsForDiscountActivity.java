/*
 * Shows the coupons a payment can use, lets the user check one, and reports the choice when the
 * screen closes. Intent extras supply the order id, the preselected voucher id and an activity id.
 * When the activity id is present, a JSON DiscountCouponBean is also read. If that bean has
 * coupons, they are filtered and shown at once; otherwise DiscountPresenter loads the order's
 * coupons and a callback refills couponsBeanList and rebinds the list. Clicks change the checked
 * flags in that shared list, and onDestroy posts the adapter's selection and isNoActive on the
 * event bus.
 */
package com.cydania.cydania.business.home.pay.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.cydania.cydania.Tonglida.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.model.adpater.MyYouHuiJuanAdapter;
import com.cydania.cydania.model.entity.RowsEntity;
import com.cydania.cydania.model.entity.pay.DiscountCouponBean;
import com.cydania.cydania.model.entity.pay.DiscountEvent;
import com.cydania.cydania.utils.CustomProgressDialog;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.view.presenter.DiscountPresenter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 支付选择优惠券页面
 */
public class MyCouponsForDiscountActivity extends BaseActivity implements DiscountPresenter.OnGetUsefulZheKouListener, MyYouHuiJuanAdapter.OnYouHuiJuanClickListener {
    private static final String TAG = MyCouponsForDiscountActivity.class.getSimpleName();

    @Bind(com.cydania.cydania.R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(com.cydania.cydania.R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(com.cydania.cydania.R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(com.cydania.cydania.R.id.toolbar_return_iv)
    ImageView toolbarReturnIv;
    @Bind(com.cydania.cydania.R.id.toolbar_close_iv)
    ImageView toolbarCloseIv;
    @Bind(com.cydania.cydania.R.id.toolbar)
    Toolbar toolbar;
    @Bind(com.cydania.cydania.R.id.lv_list)
    ListView lvList;
    @Bind(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;
    /**
     * Set only when HuodongID is non-empty; while it stays null, initData takes the network path.
     */
    private DiscountCouponBean mDiscountBean;//优惠卷实体
    private DiscountPresenter presenter;
    private CustomProgressDialog customProgressDialog;
    /**
     * Every adapter built here wraps this same list. Callbacks clear and refill it, and
     * onYouHuiJuanClick indexes it by row position, so its order must match the adapter's rows.
     */
    private ArrayList<DiscountCouponBean.CouponsBean> couponsBeanList = new ArrayList<>();

    private MyYouHuiJuanAdapter adapter;

    private String OrderID;
    private String YouhuijuanId;
    private String HuodongId;
    /**
     * Sent with the selection in onDestroy. It is true when the coupons are requested from the
     * network and false when they come from the passed bean.
     */
    private boolean isNoActive = true;//是否请求网络优惠卷列表

    @Override
    public int bindLayout() {
        return com.cydania.cydania.R.layout.activity_my_coupons;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        // No base presenter is supplied; initData builds the DiscountPresenter itself and
        // registers this activity for its callbacks.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run first, because the branch below depends on mDiscountBean, OrderID and
        // YouhuijuanId.
        intIntent();//初始化intent
        presenter = new DiscountPresenter(this);
        customProgressDialog = new CustomProgressDialog(this, "正在获取优惠券...");
        if (mDiscountBean == null) {
            isNoActive = true;
            // Requests page 1 with up to 100 rows for the order. The result arrives in
            // onGetDefaultCouponDataSuccess or onGetDefaultConponDataFail, and both dismiss the
            // dialog shown next.
            presenter.getDefaultCouponsListData(this, OrderID, 1, 100, this);
            customProgressDialog.show();
            LogTools.logd(TAG, "请求网络优惠券");
        } else {
            if (!mDiscountBean.getCoupons().isEmpty()) {
                LogTools.logd(TAG, "不请求网络优惠券:" + mDiscountBean.getCoupons().toString());
                isNoActive = false;
                //刷新优惠卷
                for (DiscountCouponBean.CouponsBean couponsBean : mDiscountBean.getCoupons()) {
                    // Keeps only coupons whose isInvalid value is "0" or "1"; any other value,
                    // null included, drops the coupon. A kept coupon is checked when its
                    // VouchersID equals YouhuijuanId. For example, "7" checks coupons with
                    // VouchersID "7", and a null YouhuijuanId checks none.
                    if ("0".equals(couponsBean.getIsInvalid()) || "1".equals(couponsBean.getIsInvalid())) {
                        if (couponsBean.getVouchersID().equals(YouhuijuanId)) {
                            couponsBean.setChecked(true);
                        } else {
                            couponsBean.setChecked(false);
                        }
                        couponsBeanList.add(couponsBean);
                    }
                }
                if (couponsBeanList.size() > 0) {
                    llEmptyLayout.setVisibility(View.GONE);
                    lvList.setVisibility(View.VISIBLE);
                } else {
                    llEmptyLayout.setVisibility(View.VISIBLE);
                    lvList.setVisibility(View.GONE);
                }
            } else {
                isNoActive = true;
                presenter.getDefaultCouponsListData(this, OrderID, 1, 100, this);
                customProgressDialog.show();
                LogTools.logd(TAG, "请求网络优惠券");
            }
        }
        // Runs on every path, so onDestroy always finds an adapter. On the network path the list
        // is still empty here, and the success callback later swaps in a new adapter over the same
        // list.
        adapter = new MyYouHuiJuanAdapter(this, couponsBeanList);
        adapter.setOnYouHuiJuanClickListener(this);
        lvList.setAdapter(adapter);
    }

    /**
     * The DiscountBean extra is parsed only when HuodongID is non-empty; otherwise mDiscountBean
     * keeps its previous value.
     */
    private void intIntent() {
        OrderID = getIntent().getStringExtra("OrderID");
        YouhuijuanId = getIntent().getStringExtra("YouhuijuanID");
        HuodongId = getIntent().getStringExtra("HuodongID");
        if (!TextUtils.isEmpty(HuodongId)) {
            mDiscountBean = new Gson().fromJson(getIntent().getStringExtra("DiscountBean"), DiscountCouponBean.class);
        }
    }

    /**
     * Uses the first DiscountCouponBean whose id equals HuodongId, keeps its coupons with
     * isInvalid "0" or "1", and checks the preselected one. A null list changes no views. A list
     * with no matching entry, or none kept, shows the empty layout.
     */
    @Override
    public void onGetZhekouSuccess(List<DiscountCouponBean> discountCouponBeanList) {
        if (null != customProgressDialog) {
            if (customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            // Nulled after dismissal, so later callbacks skip the dialog; it is created only once,
            // in initData.
            customProgressDialog = null;
        }
        couponsBeanList.clear();
        //显示优惠卷
        if (discountCouponBeanList != null) {
            if (discountCouponBeanList.size() > 0) {
                llEmptyLayout.setVisibility(View.GONE);
                lvList.setVisibility(View.VISIBLE);
                for (DiscountCouponBean dataBean : discountCouponBeanList) {
                    if (dataBean.getId().equals(HuodongId)) {
                        for (DiscountCouponBean.CouponsBean couponsBean : dataBean.getCoupons()) {
                            if ("0".equals(couponsBean.getIsInvalid()) || "1".equals(couponsBean.getIsInvalid())) {
                                if (couponsBean.getVouchersID().equals(YouhuijuanId)) {
                                    couponsBean.setChecked(true);
                                } else {
                                    couponsBean.setChecked(false);
                                }
                                couponsBeanList.add(couponsBean);
                            }
                        }
                        break;
                    }
                }
                if (couponsBeanList.isEmpty()) {
                    llEmptyLayout.setVisibility(View.VISIBLE);
                    lvList.setVisibility(View.GONE);
                } else {
                    adapter = new MyYouHuiJuanAdapter(this, couponsBeanList);
                    adapter.setOnYouHuiJuanClickListener(this);
                    lvList.setAdapter(adapter);
                }
            } else {
                llEmptyLayout.setVisibility(View.VISIBLE);
                lvList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * On failure, shows the error text and switches to the empty layout. couponsBeanList is left
     * untouched.
     */
    @Override
    public void onGetZhekouFail(String error) {
        if (null != customProgressDialog) {
            if (customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            customProgressDialog = null;
        }
        new DialogUtil().showToastNormal(this, error);
        llEmptyLayout.setVisibility(View.VISIBLE);
        lvList.setVisibility(View.GONE);
    }

    @Override
    public void onGetDefaultCouponDataSuccess(RowsEntity<DiscountCouponBean.CouponsBean> couponBeanRowsEntity) {
        if (null != customProgressDialog) {
            if (customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            customProgressDialog = null;
        }
        couponsBeanList.clear();
        // Takes the returned rows as they are. Unlike the other paths, no isInvalid filter is
        // applied here.
        couponsBeanList.addAll(couponBeanRowsEntity.getRows());
        if (!couponsBeanList.isEmpty()) {
            for (DiscountCouponBean.CouponsBean bean : couponsBeanList) {
                // Checks only the first coupon matching the preselected id and stops. The other
                // coupons keep whatever checked flag they arrived with.
                if (bean.getVouchersID().equals(YouhuijuanId)) {
                    bean.setChecked(true);
                    break;
                }
            }
            adapter = new MyYouHuiJuanAdapter(this, couponsBeanList);
            adapter.setOnYouHuiJuanClickListener(this);
            lvList.setAdapter(adapter);
        } else {
            llEmptyLayout.setVisibility(View.VISIBLE);
            lvList.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors onGetZhekouFail for the default coupon request: dismisses the dialog, shows the
     * error and shows the empty layout.
     */
    @Override
    public void onGetDefaultConponDataFail(String error) {
        if (null != customProgressDialog) {
            if (customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            customProgressDialog = null;
        }
        new DialogUtil().showToastNormal(this, error);
        llEmptyLayout.setVisibility(View.VISIBLE);
        lvList.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计计数
        MobclickAgent.onPageStart("支付选择优惠券页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("支付选择优惠券页面");
        MobclickAgent.onPause(this);
    }

    /**
     * Posts event type 2 with the adapter's selected coupon as JSON and isNoActive, before the
     * activity is torn down. The event is sent however the screen is closed.
     */
    @Override
    protected void onDestroy() {
        //发送事件
        EventBusUtil.sendEvent(new DiscountEvent(2, new Gson().toJson(adapter.getSelectYouhuijuan()), isNoActive));
        super.onDestroy();
    }

    @Override
    public void onYouHuiJuanClick(View view, int position, DiscountCouponBean.CouponsBean couponBean) {
        // Clicking a checked coupon unchecks it, leaving nothing selected. Clicking another coupon
        // clears every flag and then checks the row at position; with A checked, clicking B leaves
        // only B checked. notifyDataSetChanged then redraws the rows from the new flags.
        if (couponBean.isChecked()) {
            couponBean.setChecked(false);
        } else {
            for (DiscountCouponBean.CouponsBean bean : couponsBeanList) {
                bean.setChecked(false);
            }
            couponsBeanList.get(position).setChecked(true);
        }
        adapter.notifyDataSetChanged();
    }
}
