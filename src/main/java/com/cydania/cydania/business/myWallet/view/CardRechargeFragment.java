/*
 * Lets the user top up the balance with a recharge card number and password. onClick trims both
 * fields and, for the first one that is empty, shows a dialog toast. Otherwise, unless ButtonUtils
 * reports a fast double click, it shows a progress dialog and passes the pair to
 * CardRechargePresenter.cardRecharge. The OnUIListener hides the dialog in both outcomes: success
 * toasts and finishes the host activity, and failure shows the error text. onResume and onPause
 * bracket the page for the analytics agent.
 */
package com.cydania.cydania.business.myWallet.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseFragment;
import com.cydania.cydania.business.myWallet.presenter.CardRechargePresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.utils.ButtonUtils;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 充值卡充值：输入卡号和密码充值到余额，成功后关闭 BalanceActivity。
 */
public class CardRechargeFragment extends BaseFragment<CardRechargePresenter> {

    @Bind(R.id.et_card_number)
    EditText etCardNumber;
    @Bind(R.id.et_card_pwd)
    EditText etCardPwd;

    @Override
    protected int getContentView() {
        return R.layout.fragment_card_recharge;
    }

    @Override
    protected void initContentView(View viewContent) {

    }

    @Override
    public CardRechargePresenter bindPresenter() {
        return new CardRechargePresenter(getActivity());
    }

    @OnClick(R.id.tv_card_recharge)
    public void onClick(View view) {
        String number = etCardNumber.getText().toString().trim();
        String pwd = etCardPwd.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            new DialogUtil().showToastNormal(getActivity(), "请输入充值卡号");
        } else if (TextUtils.isEmpty(pwd)) {
            new DialogUtil().showToastNormal(getActivity(), "请输入充值卡密码");
        } else if (!ButtonUtils.isFastDoubleClick(R.id.tv_card_recharge)) {
            showProgressDialog("", false);
            getPresenter().cardRecharge(number, pwd, new OnUIListener<String>() {
                @Override
                public void onSuccess(String s, int tag) {
                    hideProgressDialog();
                    ToastUtils.show(getActivity(), "充值成功");
                    // Finishing the host activity, not just this fragment, closes the whole
                    // recharge screen.
                    getActivity().finish();
                }

                @Override
                public void onError(String error, int tag) {
                    hideProgressDialog();
                    new DialogUtil().showToastNormal(getActivity(), error);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one passed to onPageEnd in onPause, so the two calls pair up.
        MobclickAgent.onPageStart("充值卡充值页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("充值卡充值页面");
    }
}
