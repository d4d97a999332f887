/*
 * Builds the standard-pricing tab of the booking screen. initData inflates a list with a fixed
 * minimum-billing tip footer and turns the order's EVC info into at most two rows, a per-minute
 * entry and a per-day entry. Each row is added only when its price string is non-empty. Index 0 is
 * reported to the host SubscribeCarActivity as the initial choice, and later adapter choices are
 * forwarded the same way. checkSubmitState enables the host's submit view only when a row was
 * built.
 */
package com.cydania.cydania.business.home.order.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cydania.cydania.R;
import com.cydania.cydania.base.BaseTabPager;
import com.cydania.cydania.model.adpater.SubscribeMoneyTypeAdapter;
import com.cydania.cydania.model.entity.MyMoneyTypeBean;
import com.cydania.cydania.model.entity.SubDeatal;

import java.util.ArrayList;
import java.util.List;

public class StandardAccountPager extends BaseTabPager implements SubscribeMoneyTypeAdapter.OnMyMoneyTypeChooseListener {


    private ListView lvList;
    private TextView tvDescTip;


    private SubscribeMoneyTypeAdapter adapter;
    private List<MyMoneyTypeBean> myMoneyTypeBeanList;
    /**
     * Set when either price is present; read by checkSubmitState.
     */
    private boolean isNotEmptyAccount = false;//true 判定已有有效套餐
    private SubDeatal mEntity;

    private boolean isNeedClick;

    public StandardAccountPager(Context context, SubDeatal entity, boolean isNeedClick) {
        super(context);
        this.mEntity = entity;
        this.isNeedClick = isNeedClick;

    }

    @Override
    public View initView() {
        return View.inflate(mContext, R.layout.page_standar_account, null);
    }

    @Override
    public void initData() {
        super.initData();
        lvList = (ListView) mRootView.findViewById(R.id.lv_list);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.subscribe_tip_layout, null);
        tvDescTip = (TextView) view.findViewById(R.id.tv_desc_tip);

        tvDescTip.setText("用车时长不足15分钟按15分钟计价");
        // The footer is added before setAdapter, as older ListView versions require.
        lvList.addFooterView(view);

        initListData();
        // No adapter is set when both prices are empty, which leaves only the footer in the list.
        if (!myMoneyTypeBeanList.isEmpty()) {
            adapter = new SubscribeMoneyTypeAdapter(mContext, myMoneyTypeBeanList, this, isNeedClick);
            lvList.setAdapter(adapter);
        }

    }

    private void initListData() {
        myMoneyTypeBeanList = new ArrayList<>();
        //分时价格
        if (!TextUtils.isEmpty(mEntity.getEVCInfo().getTaxInShortPrice())) {
            isNotEmptyAccount = true;
            MyMoneyTypeBean typeBean = new MyMoneyTypeBean();
            typeBean.setName("分时用车");
            // A price of 0.5 becomes "0.5元/分钟".
            typeBean.setPrice(mEntity.getEVCInfo().getTaxInShortPrice() + "元/分钟");
            List<String> timePriceView = mEntity.getEVCInfo().getTimePriceView();
            if (timePriceView == null || timePriceView.isEmpty()) {
                typeBean.setDescrip("");
            } else {
                //套餐描述
                StringBuilder information = new StringBuilder();
                if (timePriceView.size() == 1) {
                    information.append(timePriceView.get(0));
                } else {
                    for (int i = 0; i < timePriceView.size(); i++) {
                        if (i != timePriceView.size() - 1) {
                            information.append(timePriceView.get(i) + "\n");
                        } else {
                            information.append(timePriceView.get(i));
                        }
                    }
                }
                typeBean.setDescrip(information.toString());
            }
            typeBean.setChecked(true);
            // Gift flag: an empty isActivity or "0" gives false, and any other value such as "1"
            // gives true; both rows use the same flag.
            typeBean.setHaveGift(TextUtils.isEmpty(mEntity.getEVCInfo().getIsActivity()) ? false : !"0".equals(mEntity.getEVCInfo().getIsActivity()));
            myMoneyTypeBeanList.add(typeBean);
        }

        // Per-day row, added after the per-minute one and unchecked.
        if (!TextUtils.isEmpty(mEntity.getEVCInfo().getLimitPrice())) {
            isNotEmptyAccount = true;
            MyMoneyTypeBean typeBean = new MyMoneyTypeBean();
            typeBean.setName("日租用车");
            // A price of 120 becomes "120元/天".
            typeBean.setPrice(mEntity.getEVCInfo().getLimitPrice() + "元/天");
            List<String> limitPriceView = mEntity.getEVCInfo().getLimitPriceView();
            if (limitPriceView == null || limitPriceView.size() == 0) {
                typeBean.setDescrip("");
            } else {
                //套餐描述
                StringBuilder information = new StringBuilder();
                if (limitPriceView.size() == 1) {
                    information.append(limitPriceView.get(0));
                } else {
                    for (int i = 0; i < limitPriceView.size(); i++) {
                        if (i != limitPriceView.size() - 1) {
                            information.append(limitPriceView.get(i) + "\n");
                        } else {
                            information.append(limitPriceView.get(i));
                        }
                    }
                }
                typeBean.setDescrip(information.toString());
            }
            typeBean.setChecked(false);
            typeBean.setHaveGift(TextUtils.isEmpty(mEntity.getEVCInfo().getIsActivity()) ? false : !"0".equals(mEntity.getEVCInfo().getIsActivity()));
            myMoneyTypeBeanList.add(typeBean);
        }
        // Index 0 is whichever row was added first: the per-minute row when its price exists,
        // otherwise the per-day row.
        if (!myMoneyTypeBeanList.isEmpty()) {
            if (mContext instanceof SubscribeCarActivity) {
                ((SubscribeCarActivity) mContext).setStandardIndex(0, myMoneyTypeBeanList.get(0));
            }
        }
    }


    @Override
    public void onMyMoneyTypeChooseCallback(View view, int position, MyMoneyTypeBean bean) {
        // Refreshes the rows, then passes the chosen position and bean to the host's standard-tab
        // setter.
        adapter.notifyDataSetChanged();
        if (mContext instanceof SubscribeCarActivity) {
            ((SubscribeCarActivity) mContext).setStandardIndex(position, bean);
        }
    }


    public void checkSubmitState(TextView view) {
        // The view stays disabled when neither price produced a row.
        view.setEnabled(isNotEmptyAccount);
    }

}
