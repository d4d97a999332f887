/*
 * Builds the package-pricing tab of the booking screen. initData inflates a list with a fixed tip
 * footer, turns the package entries of the order's EVC info into selectable MyMoneyTypeBean rows,
 * and shows either the package layout or the empty layout. The first package starts checked and is
 * reported to the host SubscribeCarActivity, and each later choice from the adapter is forwarded
 * to the host the same way. checkSubmitState lets the host enable its submit view only when at
 * least one package exists.
 */
package com.cydania.cydania.business.home.order.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.base.BaseTabPager;
import com.cydania.cydania.model.adpater.SubscribeMoneyTypeAdapter;
import com.cydania.cydania.model.entity.EVCInfoEntity;
import com.cydania.cydania.model.entity.MyMoneyTypeBean;
import com.cydania.cydania.model.entity.SubDeatal;

import java.util.ArrayList;
import java.util.List;

public class KanetokiAccountPager extends BaseTabPager implements SubscribeMoneyTypeAdapter.OnMyMoneyTypeChooseListener {


    private ListView lvList;
    private TextView tvDescTip;
    private LinearLayout llNokanetokiAccountLayout;
    private LinearLayout llHavekanetokiAccountLayout;


    private SubscribeMoneyTypeAdapter adapter;
    private List<MyMoneyTypeBean> moneyTypeBeanList;
    /**
     * Set only when the package list has entries; read by checkSubmitState.
     */
    private boolean isNotEmptyAccount = false;//true 判定已有有效套餐
    private SubDeatal mEntity;

    /**
     * Passed unchanged to the adapter.
     */
    private boolean isNeedClick;

    public KanetokiAccountPager(Context context, SubDeatal bean, boolean isNeedClick) {
        super(context);
        this.mEntity = bean;
        this.isNeedClick = isNeedClick;
    }


    @Override
    public View initView() {
        return View.inflate(mContext, R.layout.page_kanetoki_account, null);
    }

    @Override
    public void initData() {
        super.initData();


        lvList = (ListView) mRootView.findViewById(R.id.lv_list);
        llNokanetokiAccountLayout = (LinearLayout) mRootView.findViewById(R.id.ll_nokanetoki_account_layout);
        llHavekanetokiAccountLayout = (LinearLayout) mRootView.findViewById(R.id.ll_havekanetoki_account_layout);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.subscribe_tip_layout, null);
        tvDescTip = (TextView) view.findViewById(R.id.tv_desc_tip);
        tvDescTip.setText("套餐价不与其它优惠活动同享，超过还车时间部分按标准计费");

        // The footer is added before setAdapter, which older ListView versions require.
        lvList.addFooterView(view);
        // Must run after the two layouts are found, since it toggles their visibility.
        initDataList();
        // With no packages no adapter is set, so the list shows only the footer.
        if (!moneyTypeBeanList.isEmpty()) {
            adapter = new SubscribeMoneyTypeAdapter(mContext, moneyTypeBeanList, this, isNeedClick);
            lvList.setAdapter(adapter);
        }


    }

    private void initDataList() {
        moneyTypeBeanList = new ArrayList<>();
        // A null or empty package list shows the empty layout and leaves the submit state false.
        if (mEntity.getEVCInfo().getPackageTimeActivityVoList() == null || mEntity.getEVCInfo().getPackageTimeActivityVoList().size() == 0) {
            llNokanetokiAccountLayout.setVisibility(View.VISIBLE);
            llHavekanetokiAccountLayout.setVisibility(View.GONE);
            isNotEmptyAccount = false;
        } else {
            llNokanetokiAccountLayout.setVisibility(View.GONE);
            llHavekanetokiAccountLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < mEntity.getEVCInfo().getPackageTimeActivityVoList().size(); i++) {
                isNotEmptyAccount = true;
                EVCInfoEntity.PackageTimeActivityVoListBean bean = (EVCInfoEntity.PackageTimeActivityVoListBean) mEntity.getEVCInfo().getPackageTimeActivityVoList().get(i);
                MyMoneyTypeBean typeBean = new MyMoneyTypeBean();
                typeBean.setName(bean.getTitle());
                // The price gets a yuan suffix, so 99 becomes "99元".
                typeBean.setPrice(bean.getPrice()+"元");
                typeBean.setId(bean.getId());
                // Only the first package starts checked, matching the index 0 reported to the host
                // below.
                if (i == 0) {
                    typeBean.setChecked(true);
                } else {
                    typeBean.setChecked(false);

                }
                //套餐描述
                if (bean.getPackTimePriceView() == null || bean.getPackTimePriceView().size() == 0) {
                    typeBean.setDescrip("");
                } else {
                    StringBuilder information = new StringBuilder();
                    if (bean.getPackTimePriceView().size() == 1) {
                        information.append(bean.getPackTimePriceView().get(0));
                    } else {
                        for (int j = 0; j < bean.getPackTimePriceView().size(); j++) {
                            if (j != bean.getPackTimePriceView().size() - 1) {
                                information.append(bean.getPackTimePriceView().get(j) + "\n");
                            } else {
                                information.append(bean.getPackTimePriceView().get(j));
                            }
                        }
                    }
                    typeBean.setDescrip(information.toString());
                }
                typeBean.setHaveGift(false);
                moneyTypeBeanList.add(typeBean);
            }
            // Reports the default selection so the host knows a package before any tap; skipped
            // when the context is not SubscribeCarActivity.
            if (!moneyTypeBeanList.isEmpty()) {
                if (mContext instanceof SubscribeCarActivity) {
                    ((SubscribeCarActivity) mContext).setKanetokidIndex(0, moneyTypeBeanList.get(0));
                }
            }

        }


    }

    @Override
    public void onMyMoneyTypeChooseCallback(View view, int position, MyMoneyTypeBean bean) {
        // Refreshes the rows before forwarding the chosen position and bean to the host.
        adapter.notifyDataSetChanged();
        if (mContext instanceof SubscribeCarActivity) {
            ((SubscribeCarActivity) mContext).setKanetokidIndex(position, bean);
        }
    }

    public void checkSubmitState(TextView view) {
        // The view stays disabled when no package was built.
        view.setEnabled(isNotEmptyAccount);
    }
}
