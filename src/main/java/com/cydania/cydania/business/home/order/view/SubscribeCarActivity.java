/*
 * Drives the screen where a user reserves a car for pickup. initData reads the car from the intent
 * as JSON, fills in its name and image at once, and asks the presenter for the car's detail; on
 * success that request calls refreshUI. refreshUI decides whether the deductible-service row is
 * shown and builds the list of price options through initDataList, pre-selecting the per-minute
 * option when it exists. The adapter reports taps back through onItemMoneyClick, which sets
 * moneyBean. The submit click checks location, double taps, a chosen option and a confirmation
 * before setInsertEVCOrderBill turns isCheckService, moneyBean and evcInfoEntity into an order
 * request.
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
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.home.order.presenter.SubscribeCarPresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.adpater.SubscribeCarAdapter;
import com.cydania.cydania.model.entity.EVCInfoEntity;
import com.cydania.cydania.model.entity.EVCOrderBillsEntity;
import com.cydania.cydania.model.entity.MyMoneyTypeBean;
import com.cydania.cydania.model.entity.SeekCarTimeEntity;
import com.cydania.cydania.model.entity.SubDeatal;
import com.cydania.cydania.model.order.OrderAbs;
import com.cydania.cydania.utils.BundleUtils;
import com.cydania.cydania.utils.ButtonUtils;
import com.cydania.cydania.utils.CacheInfo;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.StringUtils;
import com.cydania.cydania.utils.UserInfoUtils;
import com.cydania.cydania.utils.win_map.AMapUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SubscribeCarActivity extends BaseActivity<SubscribeCarPresenter> implements SubscribeCarAdapter.OnItemMoneyClickListener {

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
    @Bind(R.id.ll_service_layout)
    LinearLayout llServiceLayout;
    @Bind(R.id.lv_list)
    ListView lvList;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    private SubscribeCarAdapter adapter;
    /**
     * The detail returned by the presenter; it is set only in refreshUI, which initDataList runs
     * after.
     */
    private SubDeatal mEntity;
    /**
     * Decides whether CheckDeductible is sent as "1" or "0"; refreshUI sets it from the detail and
     * the check-service row toggles it.
     */
    private boolean isCheckService = true;
    private EVCInfoEntity evcInfoEntity;
    /**
     * The chosen price option. It stays null when there is no per-minute price until the user taps
     * an item, and submit refuses to continue while it is null.
     */
    private MyMoneyTypeBean moneyBean;
    /**
     * The backing list handed to the adapter. initDataList only appends to it, in the order
     * per-minute option, then daily option, then packages.
     */
    private List<MyMoneyTypeBean> myMoneyTypeBeanList = new ArrayList<>();
    private String checkIndex = "";

    @Override
    protected int bindLayout() {
        return R.layout.activity_subscribe_car_new;
    }

    @Override
    public SubscribeCarPresenter bindPresenter() {
        return new SubscribeCarPresenter(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The default of 900 seconds gives 900 / 60 = 15 in the button text; integer division
        // drops the remainder, so 1000 also gives 16.
        int seekTime = getIntent().getIntExtra("BeginDatetime", 900);
        tvSubmit.setText("预约" + seekTime / 60 + "分钟取车");
        getToolbarTitle().setText("预约取车");
        String mEvcInfoEntity = getIntent().getStringExtra("CarInfo");
        // Requires the CarInfo extra to hold JSON for an EVCInfoEntity; a null result here would
        // make the presenter call below throw.
        evcInfoEntity = new Gson().fromJson(mEvcInfoEntity, EVCInfoEntity.class);
        // This request decides whether submit is enabled. A null detail or an error disables it,
        // so an order can only start after a detail has arrived.
        getPresenter().getEVCInfoDetailByID(evcInfoEntity.getRLID(), evcInfoEntity.getEVCID(), new OnUIListener<SubDeatal>() {
            @Override
            public void onSuccess(SubDeatal subDeatal, int tag) {
                if (subDeatal == null) {
                    tvSubmit.setEnabled(false);
                } else {
                    tvSubmit.setEnabled(true);
                    refreshUI(subDeatal);
                }

            }

            @Override
            public void onError(String error, int tag) {
                tvSubmit.setEnabled(false);
                new DialogUtil().showToastNormal(SubscribeCarActivity.this, error);
            }
        });

        // An empty brand becomes nothing, an empty model becomes "-", and an empty seat count
        // becomes "-座". For example, an empty brand and model with seat count "5" gives "- | 5座".
        tvOrderDetailCarName.setText(new StringBuilder().append(TextUtils.isEmpty(evcInfoEntity.getEVCBNAME()) ? "" : evcInfoEntity.getEVCBNAME())
                .append(TextUtils.isEmpty(evcInfoEntity.getEVCModelName()) ? "-" : evcInfoEntity.getEVCModelName()).append(" | ").
                        append(TextUtils.isEmpty(evcInfoEntity.getLoadNum()) ? "-座" : evcInfoEntity.getLoadNum() + "座"));
        // Glide loads the image asynchronously and shows the car_default mipmap if the load fails.
        Glide.with(this).load(evcInfoEntity.getCarModelImg()).error(R.mipmap.car_default).into(ivOrderDetailCar);

    }

    /**
     * 展示数据
     *
     * @param s
     */
    private void refreshUI(SubDeatal s) {
        mEntity = s;
        // The service row shows only when the detail has a stratum with a non-empty charge. In the
        // other two cases isCheckService becomes false, so the order sends "0" unless the user
        // toggles it.
        if (mEntity.getStratum() == null) {
            isCheckService = false;
            llServiceLayout.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(mEntity.getStratum().getCharge())) {
                isCheckService = false;
                llServiceLayout.setVisibility(View.GONE);
            } else {
                isCheckService = true;
                llServiceLayout.setVisibility(View.VISIBLE);
                tvServiceMoney.setText("（" + mEntity.getStratum().getCharge() + "元起，不参与优惠折扣）");
            }
        }
        // The list must be filled before the adapter is built on it; initDataList appends to the
        // existing list rather than replacing it.
        initDataList();
        adapter = new SubscribeCarAdapter(this, myMoneyTypeBeanList, this);
        lvList.setAdapter(adapter);
    }

    /**
     * Builds up to two fixed options plus one option per package. Each option's description is
     * made by joining its price-view lines.
     */
    private void initDataList() {

        /**
         * 分时价格不为空的时候
         */
        String perMinuteMoney = mEntity.getEVCInfo().getTaxInShortPrice();
        // Only a non-empty per-minute price produces this option, and it alone starts checked and
        // becomes the default moneyBean.
        if (!TextUtils.isEmpty(perMinuteMoney)) {
            MyMoneyTypeBean bean = new MyMoneyTypeBean();
            bean.setName("分时用车");
            bean.setPrice(mEntity.getEVCInfo().getTaxInShortPrice() + "元/分钟");
            List<String> products = mEntity.getEVCInfo().getTimePriceView();
            // Lines are joined with a newline between them and none after the last, so ["a", "b",
            // "c"] becomes a, b and c on three lines. A null or empty list gives an empty
            // description.
            if (products != null && products.size() != 0) {
                StringBuilder sb = new StringBuilder();
                if (products.size() == 1) {
                    sb.append(products.get(0));
                } else {
                    for (int j = 0; j < products.size(); j++) {
                        if (j != products.size() - 1) {
                            sb.append(products.get(j) + "\n");
                        } else {
                            sb.append(products.get(j));
                        }
                    }
                }
                bean.setDescrip((sb.toString()));
            } else {
                bean.setDescrip("");
            }
            bean.setChecked(true);
            // The gift flag is false for an empty or "0" IsActivity and true for any other value.
            bean.setHaveGift(TextUtils.isEmpty(mEntity.getEVCInfo().getIsActivity()) ? false : !("0".equals(mEntity.getEVCInfo().getIsActivity())));
            checkIndex = bean.getId();
            moneyBean = bean;
            myMoneyTypeBeanList.add(bean);
        }
        String limitPrice = mEntity.getEVCInfo().getLimitPrice();
        // The daily option reuses the same joining and gift rules but starts unchecked.
        if (!TextUtils.isEmpty(limitPrice)) {
            MyMoneyTypeBean bean = new MyMoneyTypeBean();
            bean.setName("日租用车");
            bean.setPrice(mEntity.getEVCInfo().getLimitPrice() + "元/天");
            List<String> products = mEntity.getEVCInfo().getLimitPriceView();
            if (products != null && products.size() != 0) {
                StringBuilder sb = new StringBuilder();
                if (products.size() == 1) {
                    sb.append(products.get(0));
                } else {
                    for (int j = 0; j < products.size(); j++) {
                        if (j != products.size() - 1) {
                            sb.append(products.get(j) + "\n");
                        } else {
                            sb.append(products.get(j));
                        }
                    }
                }
                bean.setDescrip((sb.toString()));
            } else {
                bean.setDescrip("");
            }
            bean.setChecked(false);
            bean.setHaveGift(TextUtils.isEmpty(mEntity.getEVCInfo().getIsActivity()) ? false : !("0".equals(mEntity.getEVCInfo().getIsActivity())));
            myMoneyTypeBeanList.add(bean);
        }
        /**
         * 套餐数据
         */
        if (mEntity.getEVCInfo().getPackageTimeActivityVoList() != null && mEntity.getEVCInfo().getPackageTimeActivityVoList().size() != 0) {
            for (int i = 0; i < mEntity.getEVCInfo().getPackageTimeActivityVoList().size(); i++) {
                EVCInfoEntity.PackageTimeActivityVoListBean bean1 = mEntity.getEVCInfo().getPackageTimeActivityVoList().get(i);
                MyMoneyTypeBean bean = new MyMoneyTypeBean();
                bean.setName(bean1.getTitle());
                bean.setPrice(bean1.getPrice() + "元");
                bean.setId(bean1.getId());
                if (bean1.getPackTimePriceView() != null && bean1.getPackTimePriceView().size() != 0) {
                    StringBuilder sb = new StringBuilder();
                    if (bean1.getPackTimePriceView().size() == 1) {
                        sb.append(bean1.getPackTimePriceView().get(0));
                    } else {
                        for (int j = 0; j < bean1.getPackTimePriceView().size(); j++) {
                            if (j != bean1.getPackTimePriceView().size() - 1) {
                                sb.append(bean1.getPackTimePriceView().get(j) + "\n");
                            } else {
                                sb.append(bean1.getPackTimePriceView().get(j));
                            }
                        }
                    }
                    bean.setDescrip((sb.toString()));
                } else {
                    bean.setDescrip("");
                }

                bean.setHaveGift(false);
                myMoneyTypeBeanList.add(bean);
            }

        }

    }

    /**
     * Reached through the binder's debounced listeners for these four IDs.
     */
    @OnClick({R.id.toolbar_return_iv, R.id.tv_submit, R.id.ll_question_layout, R.id.ll_check_service})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_check_service:
                // Toggles the flag and swaps the icon; the flag alone decides the CheckDeductible
                // value in the order.
                if (isCheckService) {
                    isCheckService = false;
                    ivCheckService.setImageResource(R.mipmap.icon_payway_normal);
                } else {
                    isCheckService = true;
                    ivCheckService.setImageResource(R.mipmap.icon_payway_checked);
                }
                break;
            case R.id.ll_question_layout:
                // Passes the car's model ID to the next screen under the key MODELID.
                startMyActivity(NoPeiXianActivity.class, BundleUtils.getBundle("MODELID", evcInfoEntity.getEVCModelID()));
                break;
            case R.id.toolbar_return_iv:
                finish();
                break;
            case R.id.tv_submit:
                // The checks run in this order: location availability, then a fast double tap on
                // the same button, then a chosen option. Only the confirmation callback goes on to
                // build the order.
                if (AMapUtils.isNotLocation(this)) {
                    new DialogUtil().showToastNormal(this, getString(R.string.gps_ungelivable));
                    return;
                }
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_submit)) {
                    if (moneyBean == null) {
                        new DialogUtil().showToastNormal(this, "请选择套餐类型");
                        return;
                    }
                    // The order is created inside the getSeekTime callback, so nothing is sent
                    // unless the confirmation flow reaches it; the seek time passed in is not
                    // read.
                    Common.isSureUseCar(this, mContextView, evcInfoEntity.getEVCModelName(), new UserInfoUtils.RequestAuthStateSuccessListener() {
                        @Override
                        public void getSeekTime(SeekCarTimeEntity seekCarTime) {
                            setInsertEVCOrderBill();
                        }
                    });

                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end use the same name so the analytics agent can pair them.
        MobclickAgent.onPageStart("预约取车页面"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("预约取车页面");
        MobclickAgent.onPause(this);

    }

    private void setInsertEVCOrderBill() {
        // A usage flag of "1" or "4" stops here with a toast, before any location or order work.
        if ("1".equals(evcInfoEntity.getUseFlag())) {
            new DialogUtil().showToastNormal(this, "车在使用中");
            return;
        }
        if ("4".equals(evcInfoEntity.getUseFlag())) {
            new DialogUtil().showToastNormal(this, "车已禁用");
            return;
        }

        // Distance from the device's current location to the car. Both car coordinates must be
        // numeric strings, because parseDouble throws on anything else; the float is later sent as
        // text.
        float distance = StringUtils.getDistance(AMapUtils.getMapLocation(this).getLatitude(), AMapUtils.getMapLocation(this).getLongitude(),
                Double.parseDouble(evcInfoEntity.getLatitude_AMap()), Double.parseDouble(evcInfoEntity.getLongitude_AMap()));

        EVCOrderBillsEntity orderBills = new EVCOrderBillsEntity();
        orderBills.setEVCID(evcInfoEntity.getEVCID());
        orderBills.setCusID(CacheInfo.getUserID(this));
        orderBills.setCheckDeductible(isCheckService ? "1" : "0");
        // Mapped by option label: the per-minute option sends EnableLimit "0" with no package, the
        // daily option sends "1" with no package, and any other option is a package and sends "0"
        // with its id.
        String EnableLimit;
        String packageTimeId;
        if ("分时用车".equals(moneyBean.getName())) {
            EnableLimit = "0";
            packageTimeId = null;
        } else if ("日租用车".equals(moneyBean.getName())) {
            EnableLimit = "1";
            packageTimeId = null;
        } else {
            EnableLimit = "0";
            packageTimeId = moneyBean.getId();
        }
        orderBills.setEnableLimit(EnableLimit);
        orderBills.setPackageTimeId(packageTimeId);
        // The bill goes out as JSON together with the car's ENo and the distance as a string.
        OrderAbs.getInstance(this).create(SubscribeCarActivity.this, new Gson().toJson(orderBills), evcInfoEntity.getEVCENo(), null, "" + distance, evcInfoEntity);
    }

    /**
     * Adapter callback. Only the bean is used, and v may be null because the two methods below
     * pass null.
     */
    @Override
    public void onItemMoneyClick(View v, MyMoneyTypeBean bean) {
        checkIndex = bean.getId();
        moneyBean = bean;
    }

    /**
     * The index is ignored; both this method and the next just select the given option.
     */
    public void setKanetokidIndex(int index, MyMoneyTypeBean bean) {
        onItemMoneyClick(null, bean);
    }

    public void setStandardIndex(int index, MyMoneyTypeBean bean) {
        onItemMoneyClick(null, bean);
    }
}
