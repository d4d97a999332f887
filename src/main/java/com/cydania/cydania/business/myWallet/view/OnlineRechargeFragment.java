/*
 * Lets the user take a recharge amount from a grid or type one, pick the wx or alipay channel, and
 * submit. initData selects wx and a 100 default. A grid tap replaces the amount and empties the
 * typed field, so the grid amount is used. onClickCharge prefers typed input, checked to lie in
 * (0, 10000], and otherwise uses the stored amount. The request goes through the host activity's
 * BalancePresenter, so the fragment must be hosted by BalanceActivity; on success that activity is
 * finished.
 */
package com.cydania.cydania.business.myWallet.view;

import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseFragment;
import com.cydania.cydania.business.myWallet.presenter.BalancePresenter;
import com.cydania.cydania.business.myWallet.presenter.OnlineRechargePresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.adpater.BalanceAdapter;
import com.cydania.cydania.utils.CashierInputFilter;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.MyGridView;
import com.cydania.cydania.utils.StringUtils;
import com.cydania.cydania.utils.ToastUtils;
import com.cydania.cydania.utils.paypamnet.ChargeTypeUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class OnlineRechargeFragment extends BaseFragment<OnlineRechargePresenter> {

    @Bind(R.id.gridview_money)
    MyGridView gridviewMoney;
    @Bind(R.id.et_input_car_number)
    EditText etInputNumberBlanceMoney;
    @Bind(R.id.should_pay_money)
    TextView should_pay_money;
    @Bind(R.id.iv_balance_weixin)
    ImageView ivBalanceWeixin;
    @Bind(R.id.iv_balance_zhifubao)
    ImageView ivBalanceZhifubao;
    BalanceAdapter balanceAdapter;

    /**
     * Amount from the default or the last grid tap; it is used only when the text field is empty.
     */
    private float mPayChannelMoney = 100f;//选择的余额 通道钱数
    /**
     * Either "wx" or "alipay"; it starts as "wx" to match the weixin icon checked in initData.
     */
    private String mPayChannel = "wx";//选择余额的 通道

    @Override
    public void initData() {
        super.initData();
        ivBalanceWeixin.setBackgroundResource(R.mipmap.icon_payway_checked);
        iniTAdapter();
        // Float concatenation prints one decimal here: 100f gives "充值余额100.0元". Grid taps use two
        // decimals instead.
        should_pay_money.setText("充值余额" + mPayChannelMoney + "元");
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_online_recharge;
    }

    @Override
    protected void initContentView(View viewContent) {

    }

    /**
     * 初始化充值价格
     */
    private void iniTAdapter() {
        // The adapter is also handed the input field and the amount label.
        balanceAdapter = new BalanceAdapter(getActivity(), etInputNumberBlanceMoney, should_pay_money);
        gridviewMoney.setAdapter(balanceAdapter);
        gridviewMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                balanceAdapter.setMySelection(position);
                balanceAdapter.notifyDataSetChanged();
                // Clearing the typed text makes onClickCharge take its empty-input branch and
                // charge the grid amount.
                etInputNumberBlanceMoney.getText().clear();
                // A chosen value of "50" shows as "充值余额50.00元"; a non-numeric value from the
                // adapter would make Float.parseFloat throw NumberFormatException.
                should_pay_money.setText("充值余额" + new DecimalFormat("0.00").format(Float.parseFloat(balanceAdapter.getChooseMoey(position))) + "元");
                mPayChannelMoney = Float.parseFloat(balanceAdapter.getChooseMoey(position));
            }
        });
        InputFilter[] filters = {new CashierInputFilter()};
        // setFilters replaces any filters already on the field.
        etInputNumberBlanceMoney.setFilters(filters);//设置只能输入 数字和小数点
    }

    @OnClick({R.id.rel_balance_weixin_pay, R.id.relativeLayout_balance_zhifubao_pay, R.id.chongzhi_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_balance_weixin_pay:
                // Code 1 selects weixin and 2 selects zhifubao; the presenter receives both icons
                // to switch their checked state.
                getPresenter().balancePaymentMethod(1, ivBalanceWeixin, ivBalanceZhifubao);
                mPayChannel = "wx";
                break;
            case R.id.relativeLayout_balance_zhifubao_pay:
                getPresenter().balancePaymentMethod(2, ivBalanceWeixin, ivBalanceZhifubao);
                mPayChannel = "alipay";
                break;
            case R.id.chongzhi_money://充值
                onClickCharge();
                break;
        }
    }

    /**
     * 点击充值按钮
     */
    private void onClickCharge() {
        // The prompt appears only when nothing is typed and the label text is exactly "0.00元".
        if (StringUtils.isEmpty(etInputNumberBlanceMoney.getText().toString()) && "0.00元".equals(should_pay_money.getText().toString())) {
            new DialogUtil().showToastNormal(getActivity(), "请先输入或者选择金额");
        } else if (StringUtils.isEmpty(etInputNumberBlanceMoney.getText().toString())) {
            // With no typed amount, the default or grid-chosen mPayChannelMoney is charged.
            ChargeTypeUtils.rechargeType(getActivity(), mPayChannel);
            rechargeBalanceOrDeposit(mPayChannel, mPayChannelMoney, "1");
        } else {
            // Bounds apply to typed input only: 10000 passes, while 0 or 10000.01 is rejected.
            if (Float.parseFloat(etInputNumberBlanceMoney.getText().toString()) <= 0) {//如果充值金额小于等于0
                new DialogUtil().showToastNormal(getActivity(), getString(R.string.strong_money));
            } else if (Float.parseFloat(etInputNumberBlanceMoney.getText().toString()) > 10000) {//如果充值金额大于10000
                new DialogUtil().showToastNormal(getActivity(), getString(R.string.strong_money_more));
            } else {

                ChargeTypeUtils.rechargeType(getActivity(),mPayChannel);
                // The typed text is parsed again here rather than reusing the value checked above.
                rechargeBalanceOrDeposit(mPayChannel, Float.parseFloat(etInputNumberBlanceMoney.getText().toString()), "1");
            }
        }
    }

    /**
     * 充值余额
     */
    private void rechargeBalanceOrDeposit(String payChannel, float payChannelMoney, String type) {
        // The fragment uses the host activity's presenter, not its own; any host other than
        // BalanceActivity throws ClassCastException.
        BalancePresenter presenter = (BalancePresenter) ((BalanceActivity) getActivity()).getPresenter();
        presenter.rechargeBalanceOrDeposit(payChannel, payChannelMoney, type, new OnUIListener<String>() {
            @Override
            public void onSuccess(String o, int rspID) {
                ToastUtils.show(getActivity(), "充值成功");
                // Success closes the whole host activity, not just this fragment.
                getActivity().finish();
            }

            @Override
            public void onError(String error, int errCode) {
                // The error text from the presenter is shown unchanged.
                new DialogUtil().showToastNormal(getActivity(), error);
            }
        });
    }

    @Override
    public OnlineRechargePresenter bindPresenter() {
        // This presenter only switches the channel icons; the charge itself goes through
        // BalancePresenter.
        return new OnlineRechargePresenter(getActivity());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page start and end use the same name so analytics can pair them into one visit.
        MobclickAgent.onPageStart("在线充值页面"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("在线充值页面");
    }
}
