/*
 * Lets the user choose a discount activity for an order and reports the choice when the screen
 * closes. initData reads the couponIDs and OrderId extras, shows a progress dialog and asks
 * DiscountPresenter for the list. On success the shared list is refilled, the entry whose id
 * matches couponIDs is preselected and a fresh adapter is installed; on failure the error is
 * toasted and the empty layout shown. Taps toggle selection through onZhekouClick, and onDestroy
 * posts a DiscountEvent carrying the adapter's selected discount as Gson JSON through
 * EventBusUtil.
 */
package com.cydania.cydania.business.home.pay.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.cydania.cydania.Tonglida.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.model.adpater.DiscountAdapter;
import com.cydania.cydania.model.entity.RowsEntity;
import com.cydania.cydania.model.entity.pay.DiscountCouponBean;
import com.cydania.cydania.model.entity.pay.DiscountEvent;
import com.cydania.cydania.utils.CustomProgressDialog;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.StringUtils;
import com.cydania.cydania.view.presenter.DiscountPresenter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DiscountActivity extends BaseActivity implements DiscountAdapter.OnZhekouClickListener,
        DiscountPresenter.OnGetUsefulZheKouListener {

    private static final String TAG = DiscountActivity.class.getSimpleName();

    @Bind(com.cydania.cydania.R.id.toolbar_close_iv)
    ImageView toolbarCloseIv;
    @Bind(com.cydania.cydania.R.id.toolbar_return_iv)
    ImageView toolbarReturnIv;
    @Bind(com.cydania.cydania.R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(com.cydania.cydania.R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(com.cydania.cydania.R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(com.cydania.cydania.R.id.toolbar)
    Toolbar toolbar;
    @Bind(com.cydania.cydania.R.id.lv_list)
    ListView lvList;
    @Bind(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;

    private DiscountAdapter discountAdapter;

    /**
     * The adapters read this same list and the click handler changes its check flags in place, so
     * it is cleared and refilled rather than replaced.
     */
    private List<DiscountCouponBean> discountCouponBeanList = new ArrayList<>();

    private DiscountPresenter discountPresenter;

    private CustomProgressDialog customProgressDialog;

    /**
     * Id of the discount to preselect; it keeps its default unless a non-empty couponIDs extra is
     * given.
     */
    private String CouponIDs = "";
    private String oderId = "";

    @Override
    public int bindLayout() {
        return com.cydania.cydania.R.layout.activity_discount;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        // No presenter is bound through the base class; DiscountPresenter is created directly in
        // initData.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        intIntent();
        getToolbarTitle().setText("折扣活动");
        discountPresenter = new DiscountPresenter(this);
        discountAdapter = new DiscountAdapter(discountCouponBeanList, this);
        discountAdapter.setOnZhekouClickListener(this);
        lvList.setAdapter(discountAdapter);
        customProgressDialog = new CustomProgressDialog(this, "正在获取折扣活动中...");
        customProgressDialog.show();
        // The result comes back through onGetZhekouSuccess or onGetZhekouFail, and both dismiss
        // the dialog shown just above.
        discountPresenter.getZhekouListData(this,oderId,this);
    }

    private void intIntent() {

        Bundle bundle = getIntent().getExtras();
        // A missing bundle or an empty extra leaves the default value in place.
        if(null != bundle && !StringUtils.isEmpty(bundle.getString("couponIDs"))){
            CouponIDs = bundle.getString("couponIDs");
        }
        if(null != bundle && !StringUtils.isEmpty(bundle.getString("OrderId"))){
            oderId = bundle.getString("OrderId");
        }
    }

    @Override
    public void onZhekouClick(View view, int position, DiscountCouponBean dataBean) {
        // This toggle allows no selection at all: tapping the checked entry clears it, and tapping
        // another entry clears every entry and checks that one, for example A checked, tap B, so B
        // alone is checked.
        if (dataBean.isCheck()) {

            dataBean.setCheck(false);
        } else {
            for (DiscountCouponBean bean: discountCouponBeanList) {
                bean.setCheck(false);
            }
            discountCouponBeanList.get(position).setCheck(true);
        }
        discountAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("支付选择折扣活动页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("支付选择折扣活动页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The event is posted on every destroy, including after a failed load, with whatever the
        // adapter reports as selected.
        EventBusUtil.sendEvent(new DiscountEvent(1, new Gson().toJson(discountAdapter.getSelectDiscount()),false));
        super.onDestroy();
    }

    @Override
    public void onGetZhekouSuccess(List<DiscountCouponBean> result) {
        if (customProgressDialog != null) {
            if (customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            // Nulling the dialog means a later callback skips dismissing it a second time.
            customProgressDialog = null;
        }
        discountCouponBeanList.clear();
        discountCouponBeanList.addAll(result);
        // An empty result hides the list and shows the empty layout.
        if (discountCouponBeanList.size() <= 0){
            llEmptyLayout.setVisibility(View.VISIBLE);
            lvList.setVisibility(View.GONE);
        }else {
            llEmptyLayout.setVisibility(View.GONE);
            lvList.setVisibility(View.VISIBLE);
        for (int i = 0; i < discountCouponBeanList.size(); i++) {
            // Preselection needs an exact id match; if several entries share the id, all of them
            // end up checked.
            if(CouponIDs.equals(discountCouponBeanList.get(i).getId())){
                discountCouponBeanList.get(i).setCheck(true);
            }else {
                discountCouponBeanList.get(i).setCheck(false);
            }
        }
        // A new adapter replaces the one from initData, so the listener has to be registered
        // again; without it taps would do nothing, and onDestroy reads the selection from this new
        // adapter.
        discountAdapter = new DiscountAdapter(discountCouponBeanList,this);
        discountAdapter.setOnZhekouClickListener(this);
        lvList.setAdapter(discountAdapter);
        }
    }

    @Override
    public void onGetZhekouFail(String error) {
        if (customProgressDialog != null) {
            if (customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            customProgressDialog = null;
        }
        new DialogUtil().showToastNormal(this, error);
        // On failure the list is hidden even if earlier data was shown.
        llEmptyLayout.setVisibility(View.VISIBLE);
        lvList.setVisibility(View.GONE);
    }

    @Override
    public void onGetDefaultCouponDataSuccess(RowsEntity<DiscountCouponBean.CouponsBean> couponBeanRowsEntity) {

    }

    @Override
    public void onGetDefaultConponDataFail(String error) {

    }
}
