/*
 * Shows the coupons of one discount group for an order and returns the user's checked coupon to
 * the caller as an event. initData reads the intent extras, builds the adapter over
 * couponsBeanArrayList and asks DiscountPresenter for data by order id. The presenter answers
 * through discountShowYuerData, which parses a JSON array, keeps only the coupons of the group
 * whose id equals CouponIDs, checks the one matching vouchersId and attaches the adapter. onResume
 * empties that shared list and onRestart requests again. Leaving by the back key or the return
 * icon posts one CouponEvent per checked coupon before finishing.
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
import com.cydania.cydania.model.adpater.CouponsFromVonAdapter;
import com.cydania.cydania.model.entity.CouponEvent;
import com.cydania.cydania.model.entity.DsicountBeanList;
import com.cydania.cydania.utils.DensityUtil;
import com.cydania.cydania.utils.EventBusUtil;
import com.cydania.cydania.utils.StringUtils;
import com.cydania.cydania.view.base.BaseOtherActivity;
import com.cydania.cydania.view.contract.DiscountContract;
import com.cydania.cydania.view.presenter.DiscountPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class MyCouponsForDiscountActivity extends BaseOtherActivity implements DiscountContract.discountView {
    @Bind(R.id.listiview_youhuijuan)
    ListView listiviewYouhuijuan;
    @Bind(R.id.layout_coupons_nodata)
    LinearLayout layoutCouponsNodata;
    @Bind(R.id.tv_nodata)
    TextView tvNodata;
    CouponsFromVonAdapter couponsAdapter;
    DiscountPresenter discountPresenter;
    /**
     * Group id from the "couponIDs" extra, compared with each parsed DataBean id; it stays "" when
     * the extra is missing or empty.
     */
    String CouponIDs = "";
    String oderId = "";
    /**
     * The adapter is built on this exact list, so it is cleared and refilled in place rather than
     * replaced.
     */
    List<DsicountBeanList.DataBean.CouponsBean> couponsBeanArrayList = new ArrayList<>();
    Bundle bundle;
    List<DsicountBeanList.DataBean> couponsArrayList = new ArrayList<>();
    DsicountBeanList.DataBean dsicountBeanList;
    /**
     * Voucher id chosen earlier, from the "VouchersId" extra; when it is empty the response is not
     * parsed at all.
     */
    String vouchersId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_coupons;
    }

    @Override
    public void initData() {
        intIntent();
        getToolbarTitle().setText("优惠券");
        tvNodata.setText("暂无可用优惠券");
        // The adapter is given couponsBeanArrayList and is attached to the ListView on resume and
        // again after the response has filled that list.
        couponsAdapter = new CouponsFromVonAdapter(couponsBeanArrayList, this, listiviewYouhuijuan);
        listiviewYouhuijuan.setDivider(new ColorDrawable(getResources().getColor(R.color.all_bacg)));
        listiviewYouhuijuan.setDividerHeight(DensityUtil.dip2px(this, 8));
        discountPresenter = new DiscountPresenter(this, this);
        // The response arrives later through discountShowYuerData; onRestart sends the same
        // request again.
        discountPresenter.discountgetYuerData(this, oderId);

    }

    private void intIntent() {
        bundle = getIntent().getExtras();
        // Each extra is copied only when present and non-empty, so the field otherwise keeps its
        // "" default.
        if (bundle != null && !StringUtils.isEmpty(bundle.getString("couponIDs"))) {
            CouponIDs = bundle.getString("couponIDs");
        }
        if (bundle != null && !StringUtils.isEmpty(bundle.getString("OrderId"))) {
            oderId = bundle.getString("OrderId");
        }
        if (bundle != null && !StringUtils.isEmpty(bundle.getString("VouchersId"))) {
            vouchersId = bundle.getString("VouchersId");
        }

    }

    @Override
    public void showLoading() {
        showProgerssDialog("请求中");
    }


    @Override
    public void discountShowYuerData(String string) {
        // With no vouchersId only the empty-state layout is shown, whatever the server returned.
        if (StringUtils.isEmpty(vouchersId)) {
            //显示无优惠券
            layoutCouponsNodata.setVisibility(View.VISIBLE);
        } else {
            try {
                // Both lists are emptied first so a second response, such as the one after
                // onRestart, does not add duplicates.
                couponsArrayList.clear();
                couponsBeanArrayList.clear();
                JsonParser parser = new JsonParser();  //创建JSON解析器
                // The body must be a top-level JSON array; any other shape throws, is caught
                // below, and leaves both lists empty and the adapter not re-attached.
                JsonArray array = parser.parse(string).getAsJsonArray();  //解析为JsonArray数组
                Gson gson = new Gson();//创建Gson
                for (JsonElement user : array) { //遍历array
                    dsicountBeanList = gson.fromJson(user, DsicountBeanList.DataBean.class); //使用GSON，直接转成Bean对象
                    couponsArrayList.add(dsicountBeanList);
                }
                for (int index = 0; index < couponsArrayList.size(); index++) {
                    // Every group with a matching id adds its coupons, so two groups sharing the
                    // id are merged in order.
                    if (CouponIDs.equals(couponsArrayList.get(index).getId())) {
                        couponsBeanArrayList.addAll(couponsArrayList.get(index).getCoupons());
                    }
                }
                //标记已选择的优惠券
                for (int index = 0; index < couponsBeanArrayList.size(); index++) {
                    // Example: vouchersId "B" over coupons A, B, C checks index 1, passes 1 to
                    // intPosition and unchecks A and C.
                    if (vouchersId.equals(couponsBeanArrayList.get(index).getVouchersID())) {
                        couponsAdapter.intPosition(index);
                        couponsBeanArrayList.get(index).setCheck(true);
                    } else {
                        couponsBeanArrayList.get(index).setCheck(false);
                    }
                }
                // Re-attaching the adapter makes the ListView redraw from the refilled list.
                listiviewYouhuijuan.setAdapter(couponsAdapter);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void dissLoading() {
        hideProgerssDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        discountPresenter.onDestroyView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the list the adapter reads, so coupons shown before the activity left the
        // foreground disappear until the next response fills it.
        couponsBeanArrayList.clear();
        listiviewYouhuijuan.setAdapter(couponsAdapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Requests again when the activity returns from being stopped, for example after
        // CouponsExchangeActivity started from the toolbar.
        discountPresenter.discountgetYuerData(this, oderId);
    }

    @OnClick(R.id.toolbar_right_tv)
    public void onClick() {
        startMyActivity(CouponsExchangeActivity.class);
    }

    @OnClick({R.id.toolbar_return_iv, R.id.toolbar_right_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_return_iv:
                // This local reads the adapter's own list and hides the field of the same name; if
                // nothing is checked no event is sent and the screen just closes.
                List<DsicountBeanList.DataBean.CouponsBean> couponsBeanArrayList = couponsAdapter.getList();
                for (int index = 0; index < couponsBeanArrayList.size(); index++) {
                    if (couponsBeanArrayList.get(index).getCheck()) {
                        // The event carries the voucher id, the used amount and the fixed values
                        // "1" and "yes".
                        EventBusUtil.sendEvent(new CouponEvent(couponsBeanArrayList.get(index).getVouchersID(), couponsBeanArrayList.get(index).getUsedAmount(), "1", "yes"));
                    }
                }
                finish();
                break;
            case R.id.toolbar_right_iv:
                startMyActivity(CouponsExchangeActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回时发送已选中的优惠券
            for (int index = 0; index < couponsBeanArrayList.size(); index++) {
                if (couponsBeanArrayList.get(index).getCheck()) {
                    EventBusUtil.sendEvent(new CouponEvent(couponsBeanArrayList.get(index).getVouchersID(), couponsBeanArrayList.get(index).getUsedAmount(), "1", "yes"));
                }
            }
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

}
