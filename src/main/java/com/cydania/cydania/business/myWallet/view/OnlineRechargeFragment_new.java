/*
 * Shows the balance recharge screen: it loads recharge options into a three-column grid, lets the
 * user pick one or type a custom amount, picks a pay channel and submits the charge through the
 * hosting activity's presenter. initData fills mCashRuleBeanList with the server options, or with
 * a fixed list of six amounts when the server returns null or fails, and only then calls initUI.
 * initUI wires the adapter, preselects the third option and starts the keyboard listener. Grid
 * choice and custom input stay exclusive: picking a grid item clears the input, and typing clears
 * the grid check. onClickCharge reads whichever one holds a value, checks the amount and passes it
 * on with mPayChannel.
 */
package com.cydania.cydania.business.myWallet.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseFragment;
import com.cydania.cydania.business.myWallet.presenter.BalancePresenter;
import com.cydania.cydania.business.myWallet.presenter.OnlineRechargePresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.adpater.ShowMoneyAdapter;
import com.cydania.cydania.model.entity.CashRuleBean;
import com.cydania.cydania.model.entity.GridItemDecoration;
import com.cydania.cydania.utils.ButtonUtils;
import com.cydania.cydania.utils.DensityUtil;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.KeyboardChangeListener;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.utils.ToastUtils;
import com.cydania.cydania.utils.paypamnet.ChargeTypeUtils;
import com.cydania.cydania.view.classview.CusReentryView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值余额
 */

public class OnlineRechargeFragment_new extends BaseFragment<OnlineRechargePresenter> implements ShowMoneyAdapter.OnMoneySelectListener, CusReentryView.OnSearchMoneyListener {

    /**
     * Log tag used for the amount trace in onClickCharge.
     */
    private static final String TAG = OnlineRechargeFragment_new.class.getSimpleName();
    @Bind(R.id.cus_reentryView)
    CusReentryView cusReentryView;
    @Bind(com.cydania.cydania.Tonglida.R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.rl_tag_layout)
    RelativeLayout rlTagLayout;
    @Bind(R.id.iv_wx_pay_state)
    ImageView ivWxPayState;
    @Bind(R.id.ll_wx_pay_layout)
    LinearLayout llWxPayLayout;
    @Bind(R.id.iv_ali_pay_state)
    ImageView ivAliPayState;
    @Bind(R.id.ll_ali_pay_layout)
    LinearLayout llAliPayLayout;
    @Bind(com.cydania.cydania.Tonglida.R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.tv_tag_desc)
    TextView tvTagDesc;
    @Bind(R.id.root_layout)
    LinearLayout rootlayout;
    /**
     * Becomes true only when the server returned an option list; it gates the custom-amount lookup
     * and whether the tag row shows a rule.
     */
    private boolean hasAct = false;
    private ShowMoneyAdapter adapter;
    /**
     * Starts as "wx" and is switched by the two pay rows; its value is passed unchanged as the pay
     * channel.
     */
    private String mPayChannel = "wx";
    /**
     * The adapter holds this same list, so the code changes it in place and then calls
     * notifyDataSetChanged rather than replacing it.
     */
    private List<CashRuleBean> mCashRuleBeanList = new ArrayList<>();


    @Override
    protected void initContentView(View viewContent) {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_online_recharge_new;
    }

    @Override
    public OnlineRechargePresenter bindPresenter() {
        // The presenter is built from the host activity, so it exists only while the fragment is
        // attached.
        return new OnlineRechargePresenter(getActivity());
    }

    @Override
    public void initData() {
        super.initData();
        // The dialog stays up until a callback below hides it, so the user cannot act before the
        // grid exists.
        showProgressDialog("", false);

        getPresenter().getCashBackOption(new OnUIListener<List<CashRuleBean>>() {
            @Override
            public void onSuccess(List<CashRuleBean> s, int tag) {
                hideProgressDialog();
                // The list is cleared before a successful load so options from an earlier call are
                // not kept.
                mCashRuleBeanList.clear();
                if (s != null) {
                    hasAct = true;
                    mCashRuleBeanList.addAll(s);
                    initUI();
                } else {
                    hasAct = false;
                    // A null list is treated as "no promotion": the six fixed amounts from
                    // initList are shown and no rules are displayed.
                    mCashRuleBeanList.addAll(initList());
                    initUI();
                }
            }

            @Override
            public void onError(String error, int tag) {
                hideProgressDialog();
                new DialogUtil().showToastNormal(getActivity(), error);
                hasAct = false;
                mCashRuleBeanList.addAll(initList());
                initUI();
            }
        });
    }

    /**
     * Runs once the list is filled, because the adapter and the default selection both read
     * mCashRuleBeanList.
     */
    private void initUI() {
        cusReentryView.setOnSearchMoneyListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Gives a 16dp gap between cells across the three columns set on the layout manager.
        recyclerView.addItemDecoration(new GridItemDecoration(DensityUtil.dip2px(getActivity(), 16), 3));
        adapter = new ShowMoneyAdapter(getActivity(), mCashRuleBeanList);
        adapter.setOnMoneySelectListener(this);
        recyclerView.setAdapter(adapter);
        // Preselects the third option only when there are at least three; with the fallback list
        // that is "100元", so the button reads "充值余额100元".
        if (mCashRuleBeanList.size() > 2) {
            mCashRuleBeanList.get(2).setChecked(true);
            adapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(mCashRuleBeanList.get(2).getRule())) {
                rlTagLayout.setVisibility(View.VISIBLE);
                tvTagDesc.setText(mCashRuleBeanList.get(2).getRule());
                // "元" is appended only when the charge text lacks it, so "100" and "100元" both
                // show as "100元".
                tvCommit.setText("充值余额" + (mCashRuleBeanList.get(2).getCharge().contains("元") ? mCashRuleBeanList.get(2).getCharge() : mCashRuleBeanList.get(2).getCharge() + "元"));
            } else {
                rlTagLayout.setVisibility(View.INVISIBLE);
                tvCommit.setText("充值余额" + (mCashRuleBeanList.get(2).getCharge().contains("元") ? mCashRuleBeanList.get(2).getCharge() : mCashRuleBeanList.get(2).getCharge() + "元"));
            }
        }

        // Prices a typed amount when the keyboard closes, and only if an amount is present and
        // promotions exist.
        new KeyboardChangeListener(getActivity()).setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (!isShow && !TextUtils.isEmpty(cusReentryView.getMoney()) && hasAct) {
                    showProgressDialog("", false);
                    getPresenter().getCustomCash(cusReentryView.getMoney(), new OnUIListener<CashRuleBean>() {
                        @Override
                        public void onSuccess(CashRuleBean s, int tag) {
                            hideProgressDialog();
                            cusReentryView.setTips(s.getGive() + "");
                            if (!TextUtils.isEmpty(s.getGive())) {
                                rlTagLayout.setVisibility(View.VISIBLE);
                                cusReentryView.setTips(s.getGive());
                                tvTagDesc.setText(s.getRule() + "");
                            } else {
                                cusReentryView.setTips("");
                                rlTagLayout.setVisibility(View.INVISIBLE);
                            }
                            // The button shows the server's charge for the typed amount, not the
                            // raw input.
                            tvCommit.setText("充值余额" + (s.getCharge().contains("元") ? s.getCharge() : s.getCharge() + "元"));
                        }

                        @Override
                        public void onError(String error, int tag) {
                            hideProgressDialog();
                            cusReentryView.setTips("");
                            rlTagLayout.setVisibility(View.INVISIBLE);
                            // On failure the raw typed amount is shown, with the rule hidden.
                            tvCommit.setText("充值余额" + cusReentryView.getMoney() + "元");
                        }
                    });
                }
            }
        });

    }

    /**
     * rl_tag_layout is registered here but has no case below, so taps on it do nothing.
     */
    @OnClick({R.id.ll_wx_pay_layout, R.id.ll_ali_pay_layout, com.cydania.cydania.Tonglida.R.id.tv_commit, R.id.rl_tag_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wx_pay_layout:
                ivWxPayState.setImageResource(R.mipmap.icon_payway_checked);
                ivAliPayState.setImageResource(R.mipmap.icon_payway_normal);
                mPayChannel = "wx";
                break;
            case R.id.ll_ali_pay_layout:
                ivWxPayState.setImageResource(R.mipmap.icon_payway_normal);
                ivAliPayState.setImageResource(R.mipmap.icon_payway_checked);
                mPayChannel = "alipay";
                break;
            case com.cydania.cydania.Tonglida.R.id.tv_commit:
                // Stops a fast second tap on the commit button from starting a second recharge.
                if (!ButtonUtils.isFastDoubleClick(com.cydania.cydania.Tonglida.R.id.tv_commit)) {
                    onClickCharge();
                }
                break;
        }
    }

    private void onClickCharge() {
        // Stops with a prompt only when there is no typed amount and no grid selection.
        if (TextUtils.isEmpty(cusReentryView.getMoney()) && adapter.getSelect() == null) {
            new DialogUtil().showToastNormal(getActivity(), "请先输入或者选择金额");
        } else {
            String moneyStr;
            // A typed amount takes priority over a grid selection; the grid charge loses its "元"
            // suffix before parsing, so "50元" becomes "50".
            if (TextUtils.isEmpty(cusReentryView.getMoney())){
                moneyStr = adapter.getSelect().getCharge().replace("元","");
            }else {
                moneyStr = cusReentryView.getMoney();
            }

            Float money = Float.valueOf(moneyStr);
            LogTools.logd(TAG, "money:" + money + (money <= 0.01));
            // Rejects amounts up to 0.01, so 0.01 fails and 0.02 passes; amounts of 99999 or more
            // fail the next check.
            if (money <= 0.01) {
                new DialogUtil().showToastNormal(getActivity(), getString(R.string.strong_money));
            } else if (money >= 99999F) {
                new DialogUtil().showToastNormal(getActivity(), getString(R.string.strong_money_more));
            } else {
                // The channel is recorded before the recharge request is sent.
                ChargeTypeUtils.rechargeType(getActivity(), mPayChannel);
                rechargeBalanceOrDeposit(mPayChannel, money, "1");
            }
        }

    }

    /**
     * Requires the host activity to be a BalanceActivity whose presenter is a BalancePresenter;
     * any other host fails the casts.
     */
    private void rechargeBalanceOrDeposit(String payChannel, float payChannelMoney, String type) {
        ((BalancePresenter) ((BalanceActivity) getActivity()).getPresenter()).rechargeBalanceOrDeposit(payChannel, payChannelMoney, type, new OnUIListener<String>() {
            @Override
            public void onSuccess(String s, int tag) {
                ToastUtils.show(getActivity(), "充值成功");
                // A successful recharge closes the whole host activity, not just this fragment.
                getActivity().finish();
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(getActivity(), error);
            }
        });
    }


    /**
     * Builds the six fixed amounts used when the server gives no options; they carry no rule text.
     */
    private List<CashRuleBean> initList() {
        List<CashRuleBean> list = new ArrayList<>();
        CashRuleBean bean = new CashRuleBean();
        bean.setCharge("20元");
        list.add(bean);
        bean = new CashRuleBean();
        bean.setCharge("50元");
        list.add(bean);
        bean = new CashRuleBean();
        bean.setCharge("100元");
        list.add(bean);
        bean = new CashRuleBean();
        bean.setCharge("200元");
        list.add(bean);
        bean = new CashRuleBean();
        bean.setCharge("500元");
        list.add(bean);
        bean = new CashRuleBean();
        bean.setCharge("1000元");
        list.add(bean);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported in onResume and onPause so each visible period is timed
        // as one page view.
        MobclickAgent.onPageStart("在线充值页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("在线充值页面");
    }

    @Override
    public void onMoneySelect(View view, CashRuleBean bean, int position) {
        cusReentryView.onClear();
        mCashRuleBeanList.get(position).setChecked(true);
        adapter.notifyDataSetChanged();

        // With promotions the tag row shows this option's rule; without them it is hidden but
        // still takes up space.
        if (hasAct) {
            rlTagLayout.setVisibility(View.VISIBLE);
            tvTagDesc.setText(bean.getRule());
        } else {
            rlTagLayout.setVisibility(View.INVISIBLE);
        }

        tvCommit.setText("充值余额" + (bean.getCharge().contains("元") ? bean.getCharge() : bean.getCharge() + "元"));

    }

    @Override
    public void onInputCallback() {
        adapter.clearCheck();
    }

    @Override
    public void onTextChanged(String money) {
        tvCommit.setText("充值余额" + money + "元");
    }

}
