/*
 * Shows the discount offers for one order and reports the user's choice back through EventBusUtil.
 * initData reads the coupon and order ids from the intent, asks DiscountPresenter for the data,
 * and builds the adapter over couponsBeanArrayList. discountShowYuerData later fills that same
 * list, saves per-offer values to SharedPreferences and preselects the offer whose id matches
 * CouponIDs. Leaving by the toolbar return icon or the back key posts a CouponEvent for each
 * checked offer, or a single "unavailable" event when no offers came back.
 */
package com.cydania.cydania.view.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.model.adpater.DiscountAdapter;
import com.cydania.cydania.model.entity.CouponEvent;
import com.cydania.cydania.model.entity.DsicountBeanList;
import com.cydania.cydania.utils.DensityUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.SharedPreferencesUtils;
import com.cydania.cydania.utils.StringUtils;
import com.cydania.cydania.view.base.BaseNobackActivity;
import com.cydania.cydania.view.contract.DiscountContract;
import com.cydania.cydania.view.presenter.DiscountPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class DiscountActivity2 extends BaseNobackActivity implements DiscountContract.discountView {


    @Bind(R.id.listiview_youhuijuan)
    ListView listiviewYouhuijuan;
    @Bind(R.id.tv_nodata)
    TextView tvNodata;
    @Bind(R.id.layout_coupons_nodata)
    LinearLayout layoutCouponsNodata;

    DiscountPresenter discountPresenter;

    DiscountAdapter discountAdapter;
    /**
     * Holds only the last offer parsed in discountShowYuerData; the full result lives in
     * couponsBeanArrayList.
     */
    DsicountBeanList.DataBean dsicountBeanList;
    Bundle bundle;
    String CouponIDs = "";
    String oderId = "";
    /**
     * Shared with discountAdapter, which is built over this list in initData, so the items
     * appended in discountShowYuerData and their check flags are what the adapter shows.
     */
    List<DsicountBeanList.DataBean> couponsBeanArrayList = new ArrayList<>();

    /**
     * Set to true when the response held no offers. It switches both exit paths to sending one
     * "unavailable" event instead of scanning the adapter's list.
     */
    boolean aBooleannodata = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_discount2;
    }

    @Override
    public void initData() {
        intIntent();
        getToolbarTitle().setText("折扣活动");
        tvNodata.setText("折扣活动已下线");
        discountPresenter = new DiscountPresenter(this, this);
        // Sends the request with the order id read in intIntent, so intIntent has to run first;
        // the result comes back through discountShowYuerData.
        discountPresenter.discountgetYuerData(this,oderId);
        listiviewYouhuijuan.setDivider(new ColorDrawable(getResources().getColor(R.color.all_bacg)));
        // The 8dp gap is converted to pixels for the screen density, for example 16px at a density
        // of 2.
        listiviewYouhuijuan.setDividerHeight(DensityUtil.dip2px(this, 8));
        discountAdapter = new DiscountAdapter(couponsBeanArrayList, this, listiviewYouhuijuan);
    }

    /**
     * Each default is kept unless its extra is present and not empty by StringUtils.isEmpty, so a
     * missing extra leaves the field as initialised.
     */
    private void intIntent() {
        bundle = getIntent().getExtras();
        if (bundle != null && !StringUtils.isEmpty(bundle.getString("couponIDs"))) {
            CouponIDs = bundle.getString("couponIDs");
        }
        if (bundle != null && !StringUtils.isEmpty(bundle.getString("OrderId"))) {
            oderId = bundle.getString("OrderId");
        }
    }

    @OnClick({R.id.toolbar_return_iv, R.id.toolbar_right_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_return_iv:
                // With no offers there is nothing to scan, so one event is sent. Otherwise an
                // event is sent for every checked offer, so if none is checked nothing is sent.
                if (aBooleannodata) {
                    EventBusUtil.sendEvent(new CouponEvent("", "不可用", "2", "no"));
                } else {
                    List<DsicountBeanList.DataBean> couponsFromVonAdapterList = discountAdapter.getList();
                    for (int i = 0; i < couponsFromVonAdapterList.size(); i++) {
                        if (couponsFromVonAdapterList.get(i).getCheck()) {
                            EventBusUtil.sendEvent(new CouponEvent(couponsFromVonAdapterList.get(i).getId(), couponsFromVonAdapterList.get(i).getOffMoney(), "2", "yes"));
                        }
                    }
                }

                // A toolbar click is not a back key press, so the screen has to be closed
                // explicitly here.
                finish();
                break;
            case R.id.toolbar_right_iv:
                startMyActivity(CouponsExchangeActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Does the same as the toolbar return branch but leaves closing to super.onKeyDown; other
        // keys go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (aBooleannodata) {
                EventBusUtil.sendEvent(new CouponEvent("", "不可用", "2", "no"));
            } else {
                List<DsicountBeanList.DataBean> couponsFromVonAdapterList = discountAdapter.getList();
                for (int i = 0; i < couponsFromVonAdapterList.size(); i++) {
                    if (couponsFromVonAdapterList.get(i).getCheck()) {
                        EventBusUtil.sendEvent(new CouponEvent(couponsFromVonAdapterList.get(i).getId(), couponsFromVonAdapterList.get(i).getOffMoney(), "2", "yes"));
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        discountPresenter.onDestroyView();
    }

    @Override
    public void showLoading() {
        showProgerssDialog("");
    }

    @Override
    public void discountShowYuerData(String yuer) {
        JsonParser parser = new JsonParser();
        // getAsJsonArray throws IllegalStateException when the payload is not a JSON array, so the
        // string handed in must be an array.
        JsonArray jsonArray = parser.parse(yuer).getAsJsonArray();
        Gson gson = new Gson();
        for (JsonElement user : jsonArray) {

            dsicountBeanList = gson.fromJson(user, DsicountBeanList.DataBean.class);
            couponsBeanArrayList.add(dsicountBeanList);

        }
        // An empty array shows the no-data layout and reports "unavailable" at once, before the
        // user leaves the screen.
        if (couponsBeanArrayList.size() <= 0) {
            aBooleannodata = true;
            layoutCouponsNodata.setVisibility(View.VISIBLE);
            EventBusUtil.sendEvent(new CouponEvent("", "不可用", "2", "no"));
        } else {
            aBooleannodata = false;

            for (int i = 0; i < couponsBeanArrayList.size(); i++) {
                // Keys are the offer id plus a suffix. For offer id 7 this writes 7isUseCoupon,
                // and also 7id and 7money when the offer has a default coupon with a vouchers id.
                SharedPreferencesUtils.setParam(this,couponsBeanArrayList.get(i).getId()+"isUseCoupon",couponsBeanArrayList.get(i).getIsUseCoupon());
                if(couponsBeanArrayList.get(i).getDefaultCoupon() != null && couponsBeanArrayList.get(i).getDefaultCoupon().getVouchersID() != null){
                    SharedPreferencesUtils.setParam(this,couponsBeanArrayList.get(i).getId()+"id",couponsBeanArrayList.get(i).getDefaultCoupon().getVouchersID());
                    SharedPreferencesUtils.setParam(this,couponsBeanArrayList.get(i).getId()+"money",couponsBeanArrayList.get(i).getDefaultCoupon().getUsedAmount());
                }
            }
            // Only the offer whose id equals CouponIDs is checked and passed to intPosition. For
            // example, ids 7 and 9 with CouponIDs 9 check index 1 and uncheck index 0.
            for (int i1 = 0; i1 < couponsBeanArrayList.size(); i1++) {
                if (CouponIDs.equals(couponsBeanArrayList.get(i1).getId())) {
                    discountAdapter.intPosition(i1);
                    couponsBeanArrayList.get(i1).setCheck(true);
                } else {
                    couponsBeanArrayList.get(i1).setCheck(false);
                }
            }
            // The adapter is attached only after the flags are set, so the first draw already
            // shows the preselection.
            listiviewYouhuijuan.setAdapter(discountAdapter);

        }
    }

    @Override
    public void dissLoading() {
        hideProgerssDialog();
    }
}
