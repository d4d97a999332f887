/*
 * Shows the billing rules for one car order passed in as JSON under the CarInfo extra. initData
 * parses it with Gson into an OrderEntity. refreshUI then shows or hides the service fee row and
 * fills myMoneyTypeBeanList through initDataList before attaching the adapter. initData finally
 * sets the car name and picture in the header. With an empty extra nothing is parsed and the
 * screen keeps its layout defaults. onClick opens the question screen with the car model id or
 * closes the page; bindPresenter returns null, so no presenter is attached.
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

import com.bumptech.glide.Glide;
import com.cydania.cydania.R;
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.model.adpater.BillingDetailAdapter;
import com.cydania.cydania.model.entity.EVCInfoEntity;
import com.cydania.cydania.model.entity.MyMoneyTypeBean;
import com.cydania.cydania.model.entity.OrderEntity;
import com.cydania.cydania.utils.BundleUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BillingDetailActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_close_iv)
    ImageView toolbarCloseIv;
    @Bind(R.id.toolbar_return_iv)
    ImageView toolbarReturnIv;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.iv_order_detail_car)
    ImageView ivOrderDetailCar;
    @Bind(R.id.tv_order_detail_carName)
    TextView tvOrderDetailCarName;
    @Bind(R.id.iv_check_service)
    ImageView ivCheckService;
    @Bind(R.id.ll_check_service)
    LinearLayout llCheckService;
    @Bind(R.id.tv_service_money)
    TextView tvServiceMoney;
    @Bind(R.id.ll_question_layout)
    LinearLayout llQuestionLayout;
    @Bind(R.id.lv_list)
    ListView lvList;
    @Bind(R.id.ll_service_layout)
    LinearLayout llServiceLayout;

    /**
     * Rows shown by the list; initDataList only appends to it and never clears it.
     */
    private List<MyMoneyTypeBean> myMoneyTypeBeanList = new ArrayList<>();
    /**
     * Set from the CarInfo extra. It stays null when that extra is empty, in which case the header
     * and list are left unfilled and the question row does nothing.
     */
    private OrderEntity mOrderEntity;
    private BillingDetailAdapter adapter;


    @Override
    protected int bindLayout() {
        return R.layout.activity_billing_detail;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        // No presenter is used; all data shown comes from the CarInfo extra.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getToolbarTitle().setText("计费规则");
        String json = getIntent().getStringExtra("CarInfo");
        if (!TextUtils.isEmpty(json)) {
            mOrderEntity = new Gson().fromJson(json, OrderEntity.class);
        }
        if (mOrderEntity != null) {
            refreshUI(mOrderEntity);

            //车型名称
            String carName = "";
            // Builds brand, model and seat count, with a dash for an empty model and "-座" for an
            // empty seat count. For example, brand X, an empty model and 5 seats give "X- | 5座";
            // an empty brand simply contributes nothing.
            carName = TextUtils.isEmpty(mOrderEntity.getEVCInfo().getEVCBNAME())
                    ? "" : mOrderEntity.getEVCInfo().getEVCBNAME();
            carName = carName
                    + (TextUtils.isEmpty(mOrderEntity.getEVCInfo().getEVCModelName())
                    ? "-" : mOrderEntity.getEVCInfo().getEVCModelName())
                    + " | " + (TextUtils.isEmpty(mOrderEntity.getEVCInfo().getLoadNum())
                    ? "-座" : (mOrderEntity.getEVCInfo().getLoadNum() + "座"));
            tvOrderDetailCarName.setText(carName);

            // If the model image fails to load, the car_default picture is shown instead.
            Glide.with(this)
                    .load(mOrderEntity.getEVCInfo().getCarModelImg())
                    .error(R.mipmap.car_default)
                    .into(ivOrderDetailCar);
        }
    }

    private void refreshUI(OrderEntity mOrderEntity) {
        this.mOrderEntity = mOrderEntity;
        // The service row is shown only when strata has at least one entry; a null or empty list
        // hides it. The first entry's charge is shown as the starting price, e.g. a charge of 30
        // gives "（30元起，不参与优惠折扣）".
        if (mOrderEntity.getEVCInfo().getStrata() == null) {
            llServiceLayout.setVisibility(View.GONE);
        } else if (mOrderEntity.getEVCInfo().getStrata().size() == 0) {
            llServiceLayout.setVisibility(View.GONE);
        } else {
            llServiceLayout.setVisibility(View.VISIBLE);
            tvServiceMoney.setText("（" + mOrderEntity.getEVCInfo().getStrata().get(0).getCharge() + "元起，不参与优惠折扣）");
        }


        // Rows are filled before the adapter is created and set, so the adapter is handed the
        // complete list and no change notification follows.
        initDataList();
        adapter = new BillingDetailAdapter(this, myMoneyTypeBeanList, null);
        lvList.setAdapter(adapter);
    }

    /**
     * 根据建模创建集合
     */
    private void initDataList() {
        // Without package-time activities the screen shows at most one row, chosen by enableLimit.
        // "1" gives a daily-rental row priced from limitPrice; anything else gives a per-minute
        // row from taxInShortPrice. An empty price in the chosen branch leaves the list empty.
        if (mOrderEntity.getEVCInfo().getPackageTimeActivityVoList() == null
                || mOrderEntity.getEVCInfo().getPackageTimeActivityVoList().size() == 0) {
            //没有传入包时活动集合
            if ("1".equals(mOrderEntity.getEVCInfo().getEnableLimit())) {
                //表示可租

                if (!TextUtils.isEmpty(mOrderEntity.getEVCInfo().getLimitPrice())) {
                    //表示可租但是没有包时活动，和暂无活动集合一样
                    MyMoneyTypeBean typeBean = new MyMoneyTypeBean();
                    typeBean.setName("日租用车");
                    // E.g. a limitPrice of 120 becomes "120元/天".
                    typeBean.setPrice(mOrderEntity.getEVCInfo().getLimitPrice() + "元/天");
                    List<String> limitPriceView = mOrderEntity.getEVCInfo().getLimitPriceView();
                    if (limitPriceView == null || limitPriceView.size() == 0) {
                        //没有
                        typeBean.setDescrip("");
                    } else {
                        // Joins the description lines with newlines and no trailing one: ["a",
                        // "b", "c"] gives "a\nb\nc". The single-entry branch gives the same result
                        // the loop would.
                        StringBuilder descripStr = new StringBuilder();
                        if (limitPriceView.size() == 1) {
                            descripStr.append(limitPriceView.get(0));
                        } else {
                            for (int i = 0; i < limitPriceView.size(); i++) {
                                if (i != limitPriceView.size() - 1) {
                                    descripStr.append(limitPriceView.get(i) + "\n");
                                } else {
                                    descripStr.append(limitPriceView.get(i));
                                }
                            }
                        }
                        typeBean.setDescrip(descripStr.toString());
                    }
                    // Only these fallback rows call setChecked; the package rows built below never
                    // do.
                    typeBean.setChecked(true);
                    // haveGift is true only when isActivity is non-empty and not "0"; the
                    // per-minute branch below writes the same test another way.
                    typeBean.setHaveGift(TextUtils.isEmpty(mOrderEntity.getEVCInfo().getIsActivity()) ? false
                            : !mOrderEntity.getEVCInfo().getIsActivity().equals("0"));
                    myMoneyTypeBeanList.add(typeBean);
                }
            } else {
                //表示不可租赁
                if (!TextUtils.isEmpty(mOrderEntity.getEVCInfo().getTaxInShortPrice())) {
                    MyMoneyTypeBean typeBean = new MyMoneyTypeBean();
                    typeBean.setName("分时用车");
                    // E.g. a taxInShortPrice of 0.5 becomes "0.5元/分钟".
                    typeBean.setPrice(mOrderEntity.getEVCInfo().getTaxInShortPrice() + "元/分钟");
                    List<String> timePriceView = mOrderEntity.getEVCInfo().getTimePriceView();
                    if (timePriceView == null || timePriceView.size() == 0) {
                        //没有
                        typeBean.setDescrip("");
                    } else {
                        StringBuilder descripStr = new StringBuilder();
                        if (timePriceView.size() == 1) {
                            descripStr.append(timePriceView.get(0));
                        } else {
                            for (int i = 0; i < timePriceView.size(); i++) {
                                if (i != timePriceView.size() - 1) {
                                    descripStr.append(timePriceView.get(i) + "\n");
                                } else {
                                    descripStr.append(timePriceView.get(i));
                                }
                            }
                        }
                        typeBean.setDescrip(descripStr.toString());
                    }
                    typeBean.setChecked(true);
                    typeBean.setHaveGift((TextUtils.isEmpty(mOrderEntity.getEVCInfo().getIsActivity())
                            || mOrderEntity.getEVCInfo().getIsActivity().equals("0")) ? false : true);
                    myMoneyTypeBeanList.add(typeBean);
                }
            }
        } else {
            //表示传入了活动集合,肯定是有活动的
            for (int i = 0; i < mOrderEntity.getEVCInfo().getPackageTimeActivityVoList().size(); i++) {
                // One row per package-time activity, in list order. Each carries the activity id,
                // which the fallback rows do not set, and haveGift is always true here.
                EVCInfoEntity.PackageTimeActivityVoListBean voListBean = mOrderEntity.getEVCInfo().getPackageTimeActivityVoList().get(i);
                MyMoneyTypeBean typeBean = new MyMoneyTypeBean();
                typeBean.setName(voListBean.getTitle());
                // The price gets only the 元 suffix, with no per-day or per-minute unit.
                typeBean.setPrice(voListBean.getPrice() + "元");
                typeBean.setId(voListBean.getId());
                // Same newline join as above; a null or empty view list gives an empty
                // description.
                if (voListBean.getPackTimePriceView() == null || voListBean.getPackTimePriceView().size() == 0) {
                    typeBean.setDescrip("");
                } else {
                    StringBuilder descripStr = new StringBuilder();
                    if (voListBean.getPackTimePriceView().size() == 1) {
                        descripStr.append(voListBean.getPackTimePriceView().get(0));
                    } else {
                        for (int j = 0; j < voListBean.getPackTimePriceView().size(); j++) {
                            if (j != voListBean.getPackTimePriceView().size() - 1) {
                                descripStr.append(voListBean.getPackTimePriceView().get(j) + "\n");
                            } else {
                                descripStr.append(voListBean.getPackTimePriceView().get(j));
                            }
                        }
                    }
                    typeBean.setDescrip(descripStr.toString());
                }
                typeBean.setHaveGift(true);
                myMoneyTypeBeanList.add(typeBean);
            }
        }
    }


    /**
     * Bound for these two ids only; the switch ignores any other id.
     */
    @OnClick({R.id.ll_question_layout, R.id.toolbar_return_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_question_layout:
                // Without a parsed order the question row does nothing; otherwise the car model id
                // is passed under the MODELID key.
                if (mOrderEntity != null) {
                    startMyActivity(NoPeiXianActivity.class, BundleUtils.getBundle("MODELID", mOrderEntity.getEVCInfo().getEVCModelID()));
                }
                break;
            case R.id.toolbar_return_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause so analytics pairs start and end.
        MobclickAgent.onPageStart("计费规则");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("计费规则");
        MobclickAgent.onPause(this);
    }
}
